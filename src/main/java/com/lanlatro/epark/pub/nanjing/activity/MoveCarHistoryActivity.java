/*
 * Lists the user's move-car submissions on BaseRecyclerViewActivity. fetchData asks
 * SelfHelpMoveCarModel.selfHelpMoveCarLocalQuery for records, passing a
 * MoveCarHistoryLoadCallback. onBindItem fills an item_movecar_his card from each MoveCarModel,
 * and row taps go to MoveCarHistoryItemClickListener.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.SelfHelpMoveCarModel;
import com.lanlatro.epark.pub.nanjing.model.MoveCarModel;

import app.callback.MoveCarHistoryItemClickListener;
import app.callback.MoveCarHistoryLoadCallback;

import app.util2.StringUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.activity.BaseRecyclerViewActivity;

/**
 *  自助移车历史记录
 */
public class MoveCarHistoryActivity extends BaseRecyclerViewActivity<MoveCarModel> {

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int index, int type, Object item) {
        MoveCarModel model = (MoveCarModel) item;
        // The cast holds because createViewHolder only ever makes CardViewHolder; type is not
        // used.
        CardViewHolder myViewHolder = (CardViewHolder) holder;
        TextView titleView = (TextView) myViewHolder.getView(R.id.title);
        TextView addressView = (TextView) myViewHolder.getView(R.id.address);
        TextView carNoView = (TextView) myViewHolder.getView(R.id.carnum);
        // Empty fields are written as "" rather than skipped, so a recycled card cannot keep the
        // previous row's time, address or plate.
        if(!StringUtils.isEmpty(model.getCreatetime())){
            titleView.setText(model.getCreatetime());
        }else{
            titleView.setText("");
        }
        if(!StringUtils.isEmpty(model.getAddress())){
            addressView.setText(model.getAddress());
        }else{
            addressView.setText("");
        }
        if(!StringUtils.isEmpty(model.getCarnumber())){
            carNoView.setText(model.getCarnumber());
        }else{
            carNoView.setText("");
        }
    }

    @Override
    public void fetchData() {
        SelfHelpMoveCarModel moveCarModel = new SelfHelpMoveCarModel(new MoveCarHistoryLoadCallback(this));
        moveCarModel.selfHelpMoveCarLocalQuery(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int type) {
        return new CardViewHolder(inflateLayout(R.layout.item_movecar_his));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("提交记录");
        setLeftButton();

        // Sets the empty-list state to the no-message icon and the text "暂无数据".
        emptyRetryView.setBackground(context.getDrawable(R.mipmap.icon_no_msg));
        emptyMessageView.setText("暂无数据");

        // A tap on a row is handed to a listener built around this activity.
        adapter.setOnItemClickListener(new MoveCarHistoryItemClickListener(this));
    }
}
