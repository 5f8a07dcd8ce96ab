/*
 * Lists registration records of one query type, which newInstance stores in the arguments and
 * onAttach reads back. loadData passes that type, pageIndex and pageSize to
 * IntentionRecordModel.queryIntention with a callback that wraps this fragment. Each
 * ShareApplyModel row shows the park name, car id and creation date formatted as yyyy-MM-dd.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.IntentionRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ShareApplyModel;

import app.ui.listener.RegisterRecordCallback;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

/**
 * 功能: 报备记录
 */
public class RegisterRecordFragment extends BaseRefreshFragment<ShareApplyModel> {
    public String queryType;

    /**
     * Stores the type under the key "type", the same key onAttach reads, so the two must change
     * together.
     */
    public static Fragment newInstance(String whitelistType) {
        RegisterRecordFragment fragment = new RegisterRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", whitelistType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        //初始化ViewHolder
        return new CardViewHolder(inflate2(R.layout.item_registration_record));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            queryType = getArguments().getString("type");
        }
    }

    @Override
    public void loadData() {
        String type = queryType;
        // pageIndex is passed as it is, so the first request goes out with the fragment's current
        // index, unchanged.
        new IntentionRecordModel(new RegisterRecordCallback(this)).queryIntention(type, pageIndex, pageSize);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object obj) {
        ShareApplyModel applyModel = (ShareApplyModel) obj;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        TextView tvName = (TextView) cardViewHolder.getView(R.id.tvRegistrationTitle);
        TextView tvCarport = (TextView) cardViewHolder.getView(R.id.tvRegistrationCarNo);
        TextView tvDate = (TextView) cardViewHolder.getView(R.id.tvRegistrationDate);

        // Each missing value is set to empty text so that a reused holder does not show the
        // previous row's data.
        if(!StringUtils.isNullOrEmpty(applyModel.getParkName())){
            tvName.setText(applyModel.getParkName());
        }else{
            tvName.setText("");
        }
        if(!StringUtils.isNullOrEmpty(applyModel.getCarId())){
            tvCarport.setText(applyModel.getCarId());
        }else{
            tvCarport.setText("");
        }
        if(!StringUtils.isNullOrEmpty(applyModel.getCreateTime())){
            tvDate.setText(DateUtils.convertDateFormat(applyModel.getCreateTime(),"yyyy-MM-dd"));
        }else{
            tvDate.setText("");
        }
    }
}
