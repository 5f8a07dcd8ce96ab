/*
 * Gives the invoice input page a view type with only IView's abilities.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface ElectronicInvoiceInputContract
{
    /**
     * 填写发票信息页面
     */
    interface IViewSub extends IView {
    }
}
