/*
 * Lists the areas that have records to invoice, one row per ResElectronicInvoiceEntity, showing
 * the area name and how many records can be invoiced.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 可开票区域列表：区域名称和可开票记录数
 */
public class ElectronicInvoiceAdapterForRv extends CommonAdapter<ResElectronicInvoiceEntity> {

    public ElectronicInvoiceAdapterForRv(Context context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_electronic_invoice_area;
    }

    @Override
    protected void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
        holder.setText(R.id.tx_invoice_area_name, entity.cantonname != null ? entity.cantonname : "");
        // The count suffix is added only when size has text: a size of 3 shows 3笔可开票, and a null
        // or empty size leaves the line blank.
        holder.setText(R.id.tx_invoice_area_count, TextUtils.isEmpty(entity.size) ? "" : entity.size + "笔可开票");
    }
}
