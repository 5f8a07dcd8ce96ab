/*
 * Declares view callbacks for uploading arrears info: success with trade number, amount, source
 * and order id, failure, and payment success.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface UploadOrderArrearsinfoContract {
    interface IViewSub extends IView {

        void onUploadOrderArrearsinfoSuccess(String pjhm, String money, String from, String orderid);

        void onUploadOrderArrearsinfoFail();

        void CCBPaySuccess(String orderid);
    }

}
