/*
 * Callbacks a parking payment screen implements so ParkingPaymentPresenter can hand it countdown,
 * bound-plate and unified payment results.
 */
package com.lanlatro.epark.payment.interfaces;

import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class ParkingPaymentContract {
    public interface IViewSub extends IView {
        /**
         * expire arrives as the server finalTime divided by 1000.
         */
        void onCountdownData(ParkingPaymentInfo p, long expire);
        void onBindPlatesData(List<BindCarInfo> info);
        void onUnifyPayData(AppPayRequest request);
    }
}
