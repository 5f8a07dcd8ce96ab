/*
 * Lists share applications as cards, one ShareApplyModel per row, in the refreshable paged list
 * that BaseRefreshFragment provides. newInstance stores a type string in the arguments bundle.
 * onAttach copies it into recordType, and loadData sends it with the base class's page fields to
 * IntentionRecordModel, whose callback wraps this fragment. createViewHolder builds one card
 * layout for every row. bindViewHolder fills the card's text fields from the bean and picks a
 * status badge from the status code.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.IntentionRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyModel;

import app.ui.listener.SignUpRecordCallback;

import app.util2.StringUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

/**
 * 共享车位申请记录
 */

public class SignUpRecordFragment extends BaseRefreshFragment<ShareApplyModel> {
    /**
     * Stays null until onAttach finds arguments. If the fragment was built without newInstance, or
     * the bundle lacks the key, loadData sends null as the type.
     */
    public String recordType;

    public static Fragment newInstance(String intentionType) {
        Fragment fragment = new SignUpRecordFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onAttach, or recordType stays null.
        bundle.putString("type", intentionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // viewType is not consulted, so each row uses this one layout and bindViewHolder can cast
        // any holder to CardViewHolder.
        return new CardViewHolder(inflate2(R.layout.item_application_record_temp));
    }

    /**
     * The type is read here rather than in onCreate, so it is already set before any loadData
     * call made later in the lifecycle.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            recordType = getArguments().getString("type");
        }
    }


    /**
     * Each call builds a new IntentionRecordModel, and SignUpRecordCallback hands the result back to
     * this fragment. The page position comes from the fields pageIndex and pageSize in the base
     * class.
     */
    @Override
    public void loadData() {
        IntentionRecordModel mModelApp = new IntentionRecordModel(new SignUpRecordCallback(this));
        mModelApp.queryIntention(recordType, pageIndex, pageSize);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int type, Object T) {
        // Both casts assume the item is a ShareApplyModel and the holder came from
        // createViewHolder; anything else throws ClassCastException.
        ShareApplyModel bean = (ShareApplyModel) T;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        TextView tvParkName = (TextView) cardViewHolder.getView(R.id.tvParkName);
        TextView tvCarNo = (TextView) cardViewHolder.getView(R.id.tvCarNo);
        LinearLayout llShenHeType = (LinearLayout) cardViewHolder.getView(R.id.llShenHeType);
        TextView tvShenHeType = (TextView) cardViewHolder.getView(R.id.tvShenHeType);
        ImageView ivNext = (ImageView) cardViewHolder.getView(R.id.ivNext);
        TextView tvActivityTitle = (TextView) cardViewHolder.getView(R.id.tvActivityTitle);
        TextView tvShareBerthCount = (TextView) cardViewHolder.getView(R.id.tvShareBerthCount);
        TextView tvShareMonth = (TextView) cardViewHolder.getView(R.id.tvShareMonth);//可共享月份

        //显示卡片数据
        String tvParkNameStr = bean.getParkName();
        // An empty or null name writes an empty string rather than skipping the call, so a
        // recycled card never keeps the previous row's text; the same pattern repeats for each
        // field below.
        if (!(StringUtils.isNullOrEmpty(tvParkNameStr))) {
            tvParkName.setText(tvParkNameStr);
        } else {
            tvParkName.setText("");
        }

        String carNoStr = bean.getCarId();
        if (!(StringUtils.isNullOrEmpty(carNoStr))) {
            tvCarNo.setText(carNoStr);
        } else {
            tvCarNo.setText("");
        }

        String titleStr = bean.getActivityName();
        if (!(StringUtils.isNullOrEmpty(titleStr))) {
            tvActivityTitle.setText(titleStr);//title
        } else {
            tvActivityTitle.setText("");
        }

        String shareNumStr = bean.getActivityShareNum() + "";
        if (!(StringUtils.isNullOrEmpty(shareNumStr))) {
            tvShareBerthCount.setText(bean.getActivityShareNum() + "");//车位数
        } else {
            tvShareBerthCount.setText("");
        }

        String monthStr = bean.getMonthNum();
        if (!StringUtils.isNullOrEmpty(monthStr)) {
            tvShareMonth.setText(monthStr);//可共享月份
        } else {
            tvShareMonth.setText("");
        }

        String statusStr = bean.getStatus() + "";
        // getStatus returns a boxed value, and statusStr built from null is the text "null", which
        // is not empty, so only the explicit null check hides the badge. That check must come
        // before the == comparisons, which unbox and would throw on null.
        if (bean.getStatus() != null && !(StringUtils.isNullOrEmpty(statusStr))) {
            llShenHeType.setVisibility(View.VISIBLE);
            // Status 0, 1 or 4 shows the applied badge and 3 shows the not-drawn badge. Any other
            // value, for example 2 or 5, falls through to the drawn badge.
            if (bean.getStatus() == 0 || bean.getStatus() == 1 || bean.getStatus() == 4) {//已申请
                // activity is the host that the base class holds; Context.getDrawable(int) needs
                // API level 21 or higher.
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_shenhezhong));
                tvShenHeType.setText("已申请");
            } else {
                if (bean.getStatus()==3){//未中签
                    llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_weizhong_temp));
                    tvShenHeType.setText("未中签");
                }else {//已中签
                    llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                    tvShenHeType.setText("已中签");
                }
            }
        } else {
            // GONE frees the badge's space and also hides a badge left from the recycled row's
            // earlier binding.
            llShenHeType.setVisibility(View.GONE);
        }

    }
}
