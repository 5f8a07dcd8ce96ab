/*
 * Shows one area's records that can be invoiced as a mixed list: entities for which isMonthGroup
 * is true use the month header delegate, and ElectronicInvoiceAreaItemTwoFroRv is registered as
 * the second row type. The header at the top of the list also carries the invoice tips and record
 * links, which call back through the optional OnInvoiceClickListener.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 某区域的可开票记录：月份分组行（带开票说明、开票记录入口）和记录行
 */
public class ElectronicInvoiceAreaAdapterForRv extends MultiItemTypeAdapter<ResElectronicInvoiceEntity> {

    private OnInvoiceClickListener mListener;

    public interface OnInvoiceClickListener {
        /** 开票说明 */
        void onTipsClick();

        /** 开票记录 */
        void onRecordClick();
    }

    public ElectronicInvoiceAreaAdapterForRv(Context context, List<ResElectronicInvoiceEntity> datas) {
        super(context, datas);
        addItemViewDelegate(new GroupItem());
        addItemViewDelegate(new ElectronicInvoiceAreaItemTwoFroRv());
    }

    /**
     * Returns the adapter so the call can be chained after the constructor; the listener is read
     * at click time, so setting it after rows are bound still takes effect.
     */
    public ElectronicInvoiceAreaAdapterForRv setOnInvoiceClickListener(OnInvoiceClickListener listener) {
        mListener = listener;
        return this;
    }

    private class GroupItem implements ItemViewDelegate<ResElectronicInvoiceEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_electronic_invoice_area_group;
        }

        @Override
        public boolean isForViewType(ResElectronicInvoiceEntity entity, int position) {
            return entity.isMonthGroup();
        }

        @Override
        public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
            // position is the adapter position, so the tips and record links show only when the
            // first list item is a month header; later headers hide them.
            holder.setText(R.id.tx_invoice_group_month, entity.monthdesc != null ? entity.monthdesc : "");
            // 只在第一组显示说明和记录入口
            holder.setVisible(R.id.ll_invoice_group_actions, position == 0 ? View.VISIBLE : View.GONE);
            // Clicks do nothing while no listener is set.
            holder.setOnClickListener(R.id.tx_invoice_group_tips, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onTipsClick();
                }
            });
            holder.setOnClickListener(R.id.tx_invoice_group_record, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onRecordClick();
                }
            });
        }
    }
}
