/*
 * Callbacks for pay result screens: a loaded JZImageEntity list or a bare error signal for the
 * image area, and a promotion entity for the share dialog.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import java.util.List;

/**
 * View contract for the pay result screens.
 */
public interface PayResultContract {

    interface IViewSub extends IView {
        void onLoadADSuccess(List<JZImageEntity> list);
        void showShareDialog(ResPromotionEntity res);
        void onLoadADError();
    }

}
