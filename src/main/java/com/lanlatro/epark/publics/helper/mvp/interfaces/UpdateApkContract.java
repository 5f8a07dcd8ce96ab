/*
 * Contract for the update check. It splits the outcome into a newer version, no update or a failed
 * check, and a check that could not run.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 检查更新的契约
 */
public interface UpdateApkContract {

    interface IViewSub extends IView {
        /** 有新版本 */
        void getUpdateSuc(ResAppUpdate res);

        /** 没有新版本或检查失败 */
        void getUpdateFail(ResAppUpdate res);

        /** 网络等原因未能检查 */
        void getUpdateTimeOut();
    }
}
