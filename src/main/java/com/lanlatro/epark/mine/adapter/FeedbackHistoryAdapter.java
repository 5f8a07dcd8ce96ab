/*
 * Binds each feedback history entry into a row showing its submit time, text, replied and unread
 * markers, and a status label. The status comes from the server's state name, or from the numeric
 * state code when the name is missing.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedbackHistoryAdapter extends CommonAdapter<ResFeedbackInfo> {

    public FeedbackHistoryAdapter(Context context, List<ResFeedbackInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_feedback_history;
    }

    @Override
    protected void convert(ViewHolder holder, ResFeedbackInfo resFeedbackInfo, int position) {
        long addcomplainttime = 0;
        try {
            // An empty or non-numeric timestamp leaves the time at 0; a parse failure is only
            // printed, so the row still binds.
            addcomplainttime = TextUtils.isEmpty(resFeedbackInfo.addcomplainttime)?0:Long.parseLong(resFeedbackInfo.addcomplainttime);
        } catch (Exception e){
            e.printStackTrace();
        }
        holder.setText(R.id.item_feedback_history_time,DateDeserializer.longDateToStr3(addcomplainttime));
        holder.setText(R.id.item_feedback_history_content,resFeedbackInfo.content!=null?resFeedbackInfo.content:"");
        // INVISIBLE rather than GONE keeps the markers' space, so the row layout does not shift
        // when they hide.
        holder.setVisible(R.id.item_feedback_history_replied, resFeedbackInfo.isReplied()? View.VISIBLE : View.INVISIBLE);
        holder.setVisible(R.id.item_feedback_dot, resFeedbackInfo.isUnRead()? View.VISIBLE : View.INVISIBLE);

        String status = resFeedbackInfo.complaintstatename!=null?resFeedbackInfo.complaintstatename:"";
        if(TextUtils.isEmpty(status) && resFeedbackInfo.complaintstate!=null){
            // Codes 1 to 4 map to applying, processing, closed and cancelled; any other code
            // leaves the status empty.
            switch (resFeedbackInfo.complaintstate){
                case "1":
                    status = "申请中";
                    break;
                case "2":
                    status = "处理中";
                    break;
                case "3":
                    status = "已结案";
                    break;
                case "4":
                    status = "已取消";
                    break;
            }
        }
        holder.setText(R.id.item_feedback_history_status,status);
    }
}
