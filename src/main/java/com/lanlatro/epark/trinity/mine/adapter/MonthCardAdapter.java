/*
 * Binds month-card records into list rows that show road section, plate, charge and expiry date,
 * with expired cards drawn in muted colours. The adapter is the click listener for every row's
 * renew view, and each bind stores the current record in that view's tag, so onClick reads back
 * whichever record the recycled row holds at tap time. After binding, one-shot pre-draw listeners
 * on the road name and plate switch the row container from horizontal to vertical when either text
 * wraps onto more than one line. A tap on renew opens the card detail screen with the record's
 * identifiers.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonthCardAdapter extends CommonAdapter<ResMonthCardInfo> implements View.OnClickListener {
    public MonthCardAdapter(Context context, List<ResMonthCardInfo> datas) {
        super(context, datas);
    }

    /**
     * Only one row layout is used; the parent adapter inflates it for every position.
     */
    @Override
    protected int getItemViewLayoutId() {
        return R.layout.trinity_item_month_card;
    }

    @Override
    protected void convert(ViewHolder holder, ResMonthCardInfo data, int position) {
        // A null field shows as an empty string rather than the text "null".
        holder.setText(R.id.item_month_card_road_name, data.sectionname != null ? data.sectionname : "");
        holder.setText(R.id.item_month_card_plate, data.carnumber != null ? data.carnumber : "");
        holder.setText(R.id.item_month_card_price, data.charge != null ? data.charge : "");
        // A null etime leaves just the fixed prefix, so the row still shows the label.
        holder.setText(R.id.item_month_card_deadline, "有效期至" + (data.etime != null ? data.etime : ""));
        // The expiry marker shows only for records whose isDeadline() is true and is hidden
        // otherwise, which also clears it on recycled rows.
        holder.setVisible(R.id.item_month_card_deadline_image, data.isDeadline());
        View renewView = holder.getView(R.id.item_month_card_renew);
        if (renewView != null) {
            // The renew button is disabled when isRenew() is true, but it keeps its listener and
            // tag.
            renewView.setEnabled(!data.isRenew());
            // The tag is reset on every bind, so a recycled view never keeps the record of the row
            // it showed before.
            renewView.setTag(data);
            renewView.setOnClickListener(this);
        }
        if (data.isDeadline()) {// 已过期
            // Both branches set every colour and the plate background, so a recycled row never
            // keeps the previous record's style.
            holder.setTextColor(R.id.item_month_card_road_name, mContext.getResources().getColor(R.color.text_07));
            holder.setTextColor(R.id.item_month_card_plate, mContext.getResources().getColor(R.color.text_07));
            holder.setBackgroundRes(R.id.item_month_card_plate, R.drawable.bg_month_card_plate_enable_shape);
            holder.setTextColor(R.id.item_month_card_price, mContext.getResources().getColor(R.color.text_07));
            holder.setTextColor(R.id.item_month_card_deadline, mContext.getResources().getColor(R.color.text_07));
        } else {
            holder.setTextColor(R.id.item_month_card_road_name, mContext.getResources().getColor(R.color.text_02));
            holder.setTextColor(R.id.item_month_card_plate, mContext.getResources().getColor(R.color.text_03));
            holder.setBackgroundRes(R.id.item_month_card_plate, R.drawable.bg_month_card_plate_shape);
            holder.setTextColor(R.id.item_month_card_price, mContext.getResources().getColor(R.color.text_02));
            holder.setTextColor(R.id.item_month_card_deadline, mContext.getResources().getColor(R.color.text_04));
        }

        LinearLayout layout = holder.getView(R.id.item_month_card_road_layout);
        // Rows are recycled, so the orientation is reset to horizontal before the wrap checks
        // below, which may switch it to vertical again.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvName = holder.getView(R.id.item_month_card_road_name);
        // Line count is only known after layout, so the check runs just before the first draw and
        // the listener then removes itself so it fires once.
        tvName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvName.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tvName.getLineCount() > 1) {
                    layout.setOrientation(LinearLayout.VERTICAL);
                }
                // Returning false cancels this draw pass, so the row is laid out again with the
                // new orientation before it is shown.
                return false;
            }
        });

        TextView tvPlate = holder.getView(R.id.item_month_card_plate);
        // Same one-shot check for the plate; either text wrapping is enough to stack the row
        // vertically.
        tvPlate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvPlate.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tvPlate.getLineCount() > 1) {
                    layout.setOrientation(LinearLayout.VERTICAL);
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        ResMonthCardInfo data = (ResMonthCardInfo) v.getTag();
        // Navigation happens only when carnumber, cardtypeid and monthcardid are all non-empty;
        // sectionname may be null and is passed as is.
        if (data != null && !TextUtils.isEmpty(data.carnumber) && !TextUtils.isEmpty(data.cardtypeid) && !TextUtils.isEmpty(data.monthcardid)) {
            Intent intent = new Intent(mContext, MonthCardDetailActivity.class);
            intent.putExtra("carnumber", data.carnumber);
            intent.putExtra("sectionname", data.sectionname);
            intent.putExtra("cardtypeid", data.cardtypeid);
            intent.putExtra("monthcardid", data.monthcardid);
            // The whole record also goes along as an extra, next to the separate fields above.
            intent.putExtra("monthcardinfo", data);
            mContext.startActivity(intent);
        }
    }
}
