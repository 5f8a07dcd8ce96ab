/*
 * Callbacks the recharge screen implements: set the amount buttons, show a limit tip and list
 * payment parameters like those from RechargeModel.reqParameterList. It also opens a share dialog
 * tied to a recharge id and shows the balance.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import java.util.List;

/**
 * View contract for the recharge screen.
 */
public interface RechargeContract {

    interface IViewSub extends IView {
        void setMoneyBtn();
        void showLimitTips(String pLimitTips);
        void showPayParameterInfo(List<ResParameterInfo> data);
        void showShareDialog(ResPromotionEntity dialogModel, String rechargeId);
        void showUserBalance();
    }

}
