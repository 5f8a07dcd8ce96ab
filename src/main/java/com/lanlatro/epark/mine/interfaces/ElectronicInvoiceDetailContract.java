/*
 * Declares the callback that hands the invoice detail page its loaded ResInvoiceDetailEntity.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ElectronicInvoiceDetailContract
{
    /**
     * 电子发票详情页面
     */
    interface IViewSub extends IView {

        void setSuccData(ResInvoiceDetailEntity res);
    }
}
