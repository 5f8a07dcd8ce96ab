/*
 * Lists the user's past complaints page by page. The fetchData override passes the base class
 * paging values to ComplaintHistoryModel, and FeedbackHistoryCallback receives the result for this
 * activity. Each FeedBackHistoryModel row is bound in onBindItem, which maps type codes to labels,
 * parses optional order data from a JSON string and hides sections whose data is empty.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ComplaintHistoryModel;
import com.lanlatro.epark.pub.nanjing.model.FeedBackHistoryModel;

import app.arrears.ui.FeedbackImageAdapter;
import app.callback.FeedbackHistoryCallback;
import com.lanlatro.epark.pub.nanjing.tool.Utils;

import app.date.DateUtils;
import app.util2.StringUtils;
import app.recyclerview.holder.CardViewHolder;

import foundation.base.activity.BaseRecyclerViewActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史反馈记录
 */

public class FeedbackHistoryActivity extends BaseRecyclerViewActivity<FeedBackHistoryModel> {

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every row uses the same item layout; viewType is ignored.
        return new CardViewHolder(inflateLayout(R.layout.item_feedback_his));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType,
                           Object item) {
        // Views are looked up on each bind, and each branch sets both text and visibility, because
        // a reused holder would otherwise keep the previous row's state.
        FeedBackHistoryModel model = (FeedBackHistoryModel) item;
        CardViewHolder cHolder = (CardViewHolder) holder;
        LinearLayout orderNoLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackOrderNo);
        LinearLayout orderCostLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackOrderCost);
        LinearLayout orderTimeLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackOrderTime);
        TextView orderNoText = (TextView) cHolder.getView(R.id.tvFeedBackOrderNo);
        TextView orderCostText = (TextView) cHolder.getView(R.id.tvFeedBackOrderCost);
        TextView orderTimeText = (TextView) cHolder.getView(R.id.tvFeedBackOrderTime);
        LinearLayout parkLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackPark);
        TextView parkNameText = (TextView) cHolder.getView(R.id.tvFeedBackParkName);
        TextView parkTypeText = (TextView) cHolder.getView(R.id.tvFeedBackParkType);
        TextView parkRegionText = (TextView) cHolder.getView(R.id.tvFeedBackParkRegion);
        TextView typeText = (TextView) cHolder.getView(R.id.tvFeedBackType);
        TextView timeText = (TextView) cHolder.getView(R.id.tvFeedBackTime);
        LinearLayout contentLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackContent);
        TextView contentText = (TextView) cHolder.getView(R.id.tvFeedBackContent);
        LinearLayout photoLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackPhoto);
        RecyclerView photoRecyclerView = (RecyclerView) cHolder.getView(R.id.recyclerView);
        LinearLayout replyLayout = (LinearLayout) cHolder.getView(R.id.llFeedBackReply);
        TextView replyText = (TextView) cHolder.getView(R.id.tvFeedBackReply);
        TextView replyTimeText = (TextView) cHolder.getView(R.id.tvFeedBackReplyTime);


        // expandParam holds a JSON object with orderMoney, orderTime and serialNo. All three are
        // read before any view changes, so one missing key makes getString throw; the stack trace
        // is printed and the three order rows keep the holder's old state.
        if (!StringUtils.isNullOrEmpty(model.getExpandParam())) {
            try {
                JSONObject jsonObject = new JSONObject(model.getExpandParam());
                String moneyOrder = jsonObject.getString("orderMoney");
                String timeOrder = jsonObject.getString("orderTime");
                String mechine = jsonObject.getString("serialNo");

                if (!StringUtils.isNullOrEmpty(mechine)) {
                    // serialNo fills the order-number row.
                    orderNoText.setText(mechine);
                    orderNoLayout.setVisibility(View.VISIBLE);
                } else {
                    orderNoText.setText("");
                    orderNoLayout.setVisibility(View.GONE);
                }

                if (!StringUtils.isNullOrEmpty(moneyOrder)) {
                    orderCostText.setText(moneyOrder);
                    orderCostLayout.setVisibility(View.VISIBLE);
                } else {
                    orderCostText.setText("");
                    orderCostLayout.setVisibility(View.GONE);
                }

                if (!StringUtils.isNullOrEmpty(timeOrder)) {
                    // The order time goes through DateUtils.convertDateFormat with the pattern
                    // yyyy-MM-dd HH:mm:ss; an empty value hides the row.
                    orderTimeText.setText(DateUtils.convertDateFormat(timeOrder,
                            "yyyy-MM-dd HH:mm:ss"));
                    orderTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    orderTimeText.setText("");
                    orderTimeLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no expandParam, all three order rows are hidden.
            orderNoLayout.setVisibility(View.GONE);
            orderCostLayout.setVisibility(View.GONE);
            orderTimeLayout.setVisibility(View.GONE);
        }

        String types = "" + model.getType();
        // type becomes -1 only when the string form of getType() is empty; otherwise it is
        // getType() itself.
        int type = StringUtils.isNullOrEmpty(types) ? -1 : model.getType();
        String typeContent = StringUtils.isNullOrEmpty(model.getTypeContent()) ? "" : model.getTypeContent();

        // Codes 11 and 13 to 18 replace the server text with a fixed label. Any other code, for
        // example 12, keeps getTypeContent(), or an empty string when that is empty.
        if (type == 11) {
            typeContent = "收费金额不正确";
        } else if (type == 18) {
            typeContent = "进出场时间有误";
        } else if (type == 13) {
            typeContent = "道闸不抬杆";
        } else if (type == 14) {
            typeContent = "余位数量有误";
        } else if (type == 15) {
            typeContent = "停车场服务问题";
        } else if (type == 16) {
            typeContent = "月卡问题";
        } else if (type == 17) {
            typeContent = "其故障上报";
        }

        typeText.setText(typeContent);

        String kinds = "" + model.getPtype();
        int kind = StringUtils.isNullOrEmpty(kinds) ? -1 : model.getPtype();

        String kindText = "";

        // ptype 1 and 2 give the on-street and off-street labels; any other value, including -1,
        // leaves the park type blank.
        if (kind == 1) {
            kindText = "路内";
        } else if (kind == 2) {
            kindText = "路外";
        }

        parkTypeText.setText(kindText);

        // An empty park name hides the whole park block, which also hides the type and region
        // texts set around it.
        if (!StringUtils.isNullOrEmpty(model.getParkname())) {
            parkNameText.setText(model.getParkname());
            parkLayout.setVisibility(View.VISIBLE);
        } else {
            parkNameText.setText("");
            parkLayout.setVisibility(View.GONE);
        }


        if (!StringUtils.isNullOrEmpty(model.getRegionName())) {
            parkRegionText.setText(model.getRegionName());
        } else {
            parkRegionText.setText("");
        }

        if (!StringUtils.isNullOrEmpty(model.getSubmitTime())) {
            // The submit time uses the same date pattern as the order time; an empty value clears
            // the text.
            timeText.setText(DateUtils.convertDateFormat(model.getSubmitTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            timeText.setText("");
        }

        if (!StringUtils.isNullOrEmpty(model.getContent())) {
            contentLayout.setVisibility(View.VISIBLE);
            contentText.setText(model.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
            contentText.setText("");
        }

        // photo is split into paths by Utils.stringToList and shown in a three-column grid, with a
        // new adapter created on every bind.
        if (!StringUtils.isNullOrEmpty(model.getPhoto())) {
            photoLayout.setVisibility(View.VISIBLE);

            List<String> paths = Utils.stringToList(model.getPhoto());
            photoRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            FeedbackImageAdapter photoAdapter = new FeedbackImageAdapter(context);
            photoRecyclerView.setAdapter(photoAdapter);
            photoAdapter.setPaths(paths);
        } else {
            photoLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(model.getParkname())) {
            parkNameText.setText(model.getParkname());
        } else {
            parkNameText.setText("");
        }

        if (!StringUtils.isNullOrEmpty(model.getProcessContext())) {
            // The reply row appears only when processContext is present, prefixed with a
            // customer-service label.
            replyText.setText("客服回复：" + model.getProcessContext());
            replyLayout.setVisibility(View.VISIBLE);
        } else {
            replyText.setText("");
            replyLayout.setVisibility(View.GONE);
        }

        // The reply time is set whether or not the reply row is visible.
        if (!StringUtils.isNullOrEmpty(model.getUpdateTime())) {
            replyTimeText.setText(DateUtils.convertDateFormat(model.getUpdateTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            replyTimeText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("历史反馈记录");
        setLeftButton();
        // Sets up the empty-state view the base class uses when there are no rows.
        emptyRetryView.setBackground(context.getDrawable(R.mipmap.icon_no_msg));
        emptyMessageView.setText("暂无数据");
    }

    @Override
    public void fetchData() {
        // A new callback and model are created on every fetch; pageIndex and pageSize come from
        // the base class.
        FeedbackHistoryCallback callback = new FeedbackHistoryCallback(FeedbackHistoryActivity
                .this);
        ComplaintHistoryModel baseModel = new ComplaintHistoryModel(callback);
        baseModel.queryUserComplaints(pageIndex, pageSize);
    }

}
