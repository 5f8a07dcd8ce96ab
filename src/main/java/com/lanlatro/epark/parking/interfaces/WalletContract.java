/*
 * Wallet screen callbacks: a limit tip, a share dialog built from a promotion entity and a
 * recharge id, and a balance refresh that takes no arguments.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the wallet screen.
 */
public interface WalletContract {

    interface IViewSub extends IView {
        void showLimitTips(String tips);
        void showShareDialog(ResPromotionEntity resPromotionEntity, String rechargeid);
        void showUserBalance();
    }

}
