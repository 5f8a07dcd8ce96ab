/*
 * Backs a list view of payment channels in which each row shows an icon, a label and a check box
 * driven by the ExpandsModel check flag. setDatas replaces the list and refreshes the view.
 * getSelectedCount and getSelectedItems scan that same list to report which items are ticked. Rows
 * are recycled through the ViewHolder stored in each row view's tag.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<ExpandsModel> mList;

    public PayTypeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param mList
     */
    public void setDatas(List<ExpandsModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * @return 获取被选中的item数量
     */
    public int getSelectedCount(boolean isAlreadySelect) {
        // An unset or empty list gives 0 in both modes. With isAlreadySelect true, every item
        // counts whatever its check flag, so three items give 3. Otherwise only items whose
        // isCheck is true are counted.
        if (mList == null || mList.size() == 0) return 0;
        int count = 0;
        if (isAlreadySelect) {
            count = mList.size();
        } else {
            for (ExpandsModel model : mList) {
                if (model.isCheck()) count++;
            }
        }
        return count;

    }

    /**
     * 获取已经选中的选项
     */
    public ArrayList<ExpandsModel> getSelectedItems() {
        // Returns a new list, empty rather than null when no data is set, with the ticked items in
        // the order they appear in the data.
        ArrayList<ExpandsModel> selectedItems = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (ExpandsModel model : mList) {
                if (model.isCheck()) selectedItems.add(model);
            }
        }

        return selectedItems;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first use the row layout is inflated and its three child views are cached in the tag.
        // Recycled rows reuse the cached holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, null);
            viewHolder = new ViewHolder();
            viewHolder.ivFirst = convertView.findViewById(R.id.ivFirst);
            viewHolder.tvSecond = convertView.findViewById(R.id.tvSecond);
            viewHolder.cbSelect = convertView.findViewById(R.id.cbSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExpandsModel item = (ExpandsModel) getItem(position);
        // Only rows with a non-empty channel type are bound. The icon and label are chosen by
        // payClient, and a payClient matching none of the four codes leaves both as they were.
        if (!StringUtils.isEmpty(item.getChannelType())) {
            if (item.getPayClient().equals("WX_APP")) {
                viewHolder.ivFirst.setBackground(mContext.getResources().getDrawable(R.mipmap.public_pay_wechat_icon));
                viewHolder.tvSecond.setText("微信");
            } else if (item.getPayClient().equals("YSF_APP")) {
                viewHolder.ivFirst.setBackground(mContext.getResources().getDrawable(R.mipmap.public_pay_ysf_ic));
                viewHolder.tvSecond.setText("云闪付");
            } else if (item.getPayClient().equals("ALI_APP")) {
                viewHolder.ivFirst.setBackground(mContext.getResources().getDrawable(R.mipmap.public_pay_zhifubao_ic));
                viewHolder.tvSecond.setText("支付宝");
            }else if (item.getPayClient().equals("CEB_APP")){
                viewHolder.ivFirst.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_non_tax));
                viewHolder.tvSecond.setText("非税");
            }
            // The check box is set both ways so that a recycled row does not keep the state of the
            // item it showed before.
            if (item.isCheck())
                viewHolder.cbSelect.setChecked(true);
            else
                viewHolder.cbSelect.setChecked(false);
        }
        return convertView;
    }

    /**
     * Holds a row's child views so that getView can rebind them without searching the layout
     * again.
     */
    public static class ViewHolder {
        ImageView ivFirst;
        TextView tvSecond;
        CheckBox cbSelect;
    }
}
