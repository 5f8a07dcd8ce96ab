/*
 * List of records that can be invoiced in one area, carrying the area id and name and the invoice
 * tips next to the paged entries.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 按区域分组的可开票记录：description 开票说明，cantonid/cantonname 区域
 */
public class ResElectronicInvoiceList extends ResBaseList<ResElectronicInvoiceEntity> {
    public String description;
    public String cantonid;
    public String cantonname;
}
