/*
 * Binds the invoice record history as a list of month rows and record rows. The two delegates'
 * isForViewType tests are exact opposites on isGroupItem, so every entity matches exactly one
 * layout. Record rows prefer the display strings createTickStr and invoiceStatStr, fall back to
 * createtime and invoicestatename, and tint the state text with the entity's own color.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 开票记录：月份行和记录行（开票时间、类型、金额、开票状态）
 */
public class ElectronicInvoiceRecordAdapterForRv extends MultiItemTypeAdapter<ResEleInvoiceRecordEntity> {

    public ElectronicInvoiceRecordAdapterForRv(Context context, List<ResEleInvoiceRecordEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ResEleInvoiceRecordEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_electronic_invoice_record_group;
            }

            @Override
            public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
                return item.isGroupItem();
            }

            @Override
            public void convert(ViewHolder holder, ResEleInvoiceRecordEntity item, int position) {
                // A group row shows only the month, left blank when month is null.
                holder.setText(R.id.tx_invoice_record_month, item.month != null ? item.month : "");
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ResEleInvoiceRecordEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_electronic_invoice_record;
            }

            @Override
            public boolean isForViewType(ResEleInvoiceRecordEntity item, int position) {
                return !item.isGroupItem();
            }

            @Override
            public void convert(ViewHolder holder, ResEleInvoiceRecordEntity item, int position) {
                // An empty createTickStr counts as missing, not just a null one, so the raw
                // createtime is shown in its place.
                holder.setText(R.id.tx_invoice_record_time, !TextUtils.isEmpty(item.createTickStr) ? item.createTickStr
                        : (item.createtime != null ? item.createtime : ""));
                holder.setText(R.id.tx_invoice_record_type, item.ordertypename != null ? item.ordertypename : "");
                holder.setText(R.id.tx_invoice_record_amount, MathsUtil.formatMoneyData(item.amount).concat("元"));
                holder.setText(R.id.tx_invoice_record_state, !TextUtils.isEmpty(item.invoiceStatStr) ? item.invoiceStatStr
                        : (item.invoicestatename != null ? item.invoicestatename : ""));
                // getStateColorId must return a color resource id; it is resolved on every bind,
                // so a reused row takes the color of its new state.
                holder.setTextColor(R.id.tx_invoice_record_state, holder.getContext().getResources().getColor(item.getStateColorId()));
            }
        });
    }
}
