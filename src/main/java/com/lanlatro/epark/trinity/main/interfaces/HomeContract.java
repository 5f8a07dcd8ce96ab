/*
 * Callbacks the home presenter uses while loading base info: one at the start of a request, one at
 * completion with a success flag, and one each at the start and end of handling the data. The loop
 * flag is passed to every step except onHandleDataStart. Two further callbacks carry the first
 * stop promotion result and whether bound plates have reached their limit.
 */
package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the home page: base info requests, bound plate count and the parking promotion.
 */
public interface HomeContract {

    interface IViewSub extends IView {
        void onReqBaseInfo(boolean loop);

        void onRequestComplete(BaseInfoModel model, boolean success, boolean loop);

        void onHandleDataStart(BaseInfoModel model);

        void onHandleDataComplete(BaseInfoModel model, boolean loop);

        void onHandleFirstStop(ResPromotionEntity actresult);

        void onOverBindPlatesCount(boolean over, int maxCount, int bindCount);
    }

}
