/*
 * Declares the view callbacks for a bank payment: starting it with order id, trade number and page
 * url, and reporting the result.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 描述　：光大支付
 */

public interface CEBPayContract {
    interface IViewSub extends IView {
        //光大扫码支付
        void onPayment(String orderid, String pjhm, String url);

        void onResult(boolean isSuccess, String orderid);

        void onJiangNingPayment(String url);
    }
}
