/*
 * Refreshable list of application records. BaseRefreshFragment drives loading and view recycling,
 * loadData starts an ApplicationLogModel query whose ApplicationRecordCallback is given this
 * fragment, and bindViewHolder fills each card. A card shows the park name, plate number and
 * submission date, plus two status lines: the sharing review line, driven by authStatus, and the
 * monthly parking line, driven by status. Backgrounds, icons and texts are chosen from those two
 * codes. visitState reaches the fragment through the Bundle that newInstance builds and is read
 * back in onAttach.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ApplicationRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ApplicationLogModel;

import app.ui.listener.ApplicationRecordCallback;

import app.util2.StringUtils;
import app.date.DateUtils;
import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

/*
 *申请记录
 **/

public class ApplicationRecordFragment extends BaseRefreshFragment<ApplicationRecordModel> {

    /**
     * Set in onAttach from the arguments; it stays null when no arguments were supplied.
     */
    public String visitState;

    /**
     * Gives code outside the class the host activity field inherited from the base fragment.
     */
    public static Activity hostActivityOf(ApplicationRecordFragment applicationRecordFragment) {
        return applicationRecordFragment.activity;
    }


    /**
     * Returns the same field as hostActivityOf.
     */
    public static Activity hostActivityFor(ApplicationRecordFragment applicationRecordFragment) {
        return applicationRecordFragment.activity;
    }

    /**
     * Putting visitState in the arguments Bundle rather than a field lets it survive when the
     * system recreates the fragment.
     */
    public static Fragment newInstance(String visitState) {
        Fragment fragment = new ApplicationRecordFragment();
        Bundle args = new Bundle();
        args.putString("visitState", visitState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            this.visitState = this.getArguments().getString("visitState");
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewtype) {
        // Every view type uses the same card layout.
        return new CardViewHolder(this.inflate2(R.layout.item_application_record));
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewtype, Object item) {
        // The casts rely on each list item being an ApplicationRecordModel and each holder being
        // the CardViewHolder that createViewHolder makes.
        final ApplicationRecordModel data = (ApplicationRecordModel) item;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // In every branch below, tvShenHeType is set to empty text, so only the background of
        // llShenHeType shows the status.
        LinearLayout llShenHeType = (LinearLayout) cardViewHolder.findView(R.id.llShenHeType);

        TextView tvParkName = (TextView) cardViewHolder.findView(R.id.tvParkName);//停车场名称
        TextView tvCarNo = (TextView) cardViewHolder.findView(R.id.tvCarNo);//车牌号
        TextView tvShenHeType = (TextView) cardViewHolder.findView(R.id.tvShenHeType);//审核状态
        TextView tvTiJiaoTime = (TextView) cardViewHolder.findView(R.id.tvTiJiaoTime);//提交时间
        TextView tvShare = (TextView) cardViewHolder.findView(R.id.tvShare);//共享标徽
        TextView tvShareType = (TextView) cardViewHolder.findView(R.id.tvShareType);//共享状态
        TextView tvShareTime = (TextView) cardViewHolder.findView(R.id.tvShareTime);//共享时间
        TextView tvShareContent = (TextView) cardViewHolder.findView(R.id.tvShareContent);//共享内容
        ImageView iv = (ImageView) cardViewHolder.findView(R.id.ivMonth);//包月图标
        TextView tvMonth = (TextView) cardViewHolder.findView(R.id.tvMonth);//包月标徽
        TextView tvMonthType = (TextView) cardViewHolder.findView(R.id.tvMonthType);//包月状态
        TextView tvMonthContent = (TextView) cardViewHolder.findView(R.id.tvMonthContent);//包月内容
        TextView tvMonthTime = (TextView) cardViewHolder.findView(R.id.tvMonthTime);//包月时间

        // When the string form is empty, authStatus falls back to 0 and status to -1. A 0 lands in
        // the final authStatus branch, and a -1 lands in the default status branch.
        int authStatus;
        if (StringUtils.isNullOrEmpty(data.getAuthStatus() + ""))
            authStatus = 0;
        else
            authStatus = data.getAuthStatus();

        int status;
        if (StringUtils.isNullOrEmpty(data.getStatus() + ""))
            status = -1;
        else
            status = data.getStatus();

        // Defaults to "" so the final branch always has text to show as the reason.
        String remark;
        if (StringUtils.isNullOrEmpty(data.getRemark()))
            remark = "";
        else
            remark = data.getRemark();
        // The outer branch picks the sharing line from authStatus (1 under review, 2 approved,
        // anything else not approved). The inner branches pick the badge background and the
        // monthly line from status.
        if (authStatus == 1) {//审核中
            tvShareType.setText("");
            tvShareContent.setText("审核需要1-3个工作日，请耐心等待");
            iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing));

            tvMonthType.setText("");
            tvMonthContent.setText("共享审核通过后，自动进行泊位包月申请。");
            // Under review, the icon is always icon_shenqing. Status 0 and 1 use bg_shenhezhong,
            // status 2, 4 and 5 use bg_yizhongqian, and any other value uses bg_weizhong and
            // clears the monthly text.
            if (data.getStatus() == 0) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_shenhezhong));
                tvShenHeType.setText("");

            } else if (data.getStatus() == 1) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_shenhezhong));
                tvShenHeType.setText("");
            } else if (status == 2) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                tvShenHeType.setText("");
            } else if (status == 4) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                tvShenHeType.setText("");
            } else if (status == 5) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                tvShenHeType.setText("");
            } else {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_weizhong));
                tvShenHeType.setText("");
                tvMonthType.setText("");
                tvMonthContent.setText("");
            }
        } else if (authStatus == 2) {//审核通过
            tvShareType.setText("");
            tvShareContent.setText("您提交的资料审核已通过");

            // When approved, status also picks the icon: only status 0 keeps icon_shenqing, and
            // every other value uses icon_shenqing_orange.
            if (data.getStatus() == 0) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_shenhezhong));
                tvShenHeType.setText("");

                tvMonthType.setText("");
                iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing));
                tvMonthContent.setText("共享审核通过后，自动进行泊位包月申请。");

            } else if (data.getStatus() == 1) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_shenhezhong));
                tvShenHeType.setText("");
                tvMonthType.setText("");
                iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing_orange));
                tvMonthContent.setText("您已成功预约，请耐心等待中签结果");

            } else if (status == 2) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                tvShenHeType.setText("");
                tvMonthType.setText("");
                iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing_orange));
                // The deadline sentence embeds endTime converted by DateUtils.convertCompactDate
                // and is set only when endTime is non-empty. Status 2, 4 and 5 share the same
                // text.
                if (!StringUtils.isNullOrEmpty(data.getEndTime()))
                    tvMonthContent.setText("恭喜您，已成功中签。请于" + DateUtils.convertCompactDate(data.getEndTime(), "") + "前进行泊位包月办理。超时此次名额将作废。谢谢！");
            } else if (status == 4) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                tvShenHeType.setText("");
                tvMonthType.setText("");
                iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing_orange));
                if (!StringUtils.isNullOrEmpty(data.getEndTime()))
                    tvMonthContent.setText("恭喜您，已成功中签。请于" + DateUtils.convertCompactDate(data.getEndTime(), "") + "前进行泊位包月办理。超时此次名额将作废。谢谢！");
            } else if (status == 5) {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_yizhongqian));
                tvShenHeType.setText("");
                tvMonthType.setText("");
                iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing_orange));
                if (!StringUtils.isNullOrEmpty(data.getEndTime()))
                    tvMonthContent.setText("恭喜您，已成功中签。请于" + DateUtils.convertCompactDate(data.getEndTime(), "") + "前进行泊位包月办理。超时此次名额将作废。谢谢！");
            } else {
                llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_weizhong));
                tvShenHeType.setText("");
                tvMonthType.setText("");
                iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing_orange));

                tvMonthContent.setText("");
            }
        } else {
            // Any authStatus other than 1 or 2, including the fallback 0, shows the remark as the
            // reason and resets the monthly line to its waiting text, whatever status is.
            tvShareType.setText("·审核未通过");
            tvShareContent.setText(remark);
            llShenHeType.setBackground(activity.getDrawable(R.drawable.bg_weizhong));
            tvShenHeType.setText("");
            tvMonthType.setText("");
            iv.setBackground(activity.getDrawable(R.mipmap.icon_shenqing));
            tvMonthContent.setText("共享审核通过后，自动进行泊位包月申请。");
        }


        //停车场名称
        if (!StringUtils.isNullOrEmpty(data.getName())) {
            tvParkName.setText(data.getName());
        } else {
            tvParkName.setText("");
        }

        //车牌号
        if (!StringUtils.isNullOrEmpty(data.getCarId())) {
            tvCarNo.setText(data.getCarId());
        } else {
            tvCarNo.setText("");
        }

        //停车场名称
        if (!StringUtils.isNullOrEmpty(data.getName())) {
            tvParkName.setText(data.getName());
        } else {
            tvParkName.setText("");
        }

        //提交时间
        if (!StringUtils.isNullOrEmpty(data.getCreateTime())) {
            // Dates are shown as yyyy-MM-dd; an empty source gives empty text. createTime feeds
            // the submission date, authUpdateTime the sharing line, and statusChangeTime the
            // monthly line.
            tvTiJiaoTime.setText(DateUtils.convertDateFormat(data.getCreateTime(), "yyyy-MM-dd"));
        } else {
            tvTiJiaoTime.setText("");
        }

        //共享时间
        if (!StringUtils.isNullOrEmpty(data.getAuthUpdateTime())) {
            tvShareTime.setText(DateUtils.convertDateFormat(data.getAuthUpdateTime(), "yyyy-MM-dd"));
        } else {
            tvShareTime.setText("");
        }

        //包月时间
        if (!StringUtils.isNullOrEmpty(data.getStatusChangeTime())) {
            tvMonthTime.setText(DateUtils.convertDateFormat(data.getStatusChangeTime(), "yyyy-MM-dd"));
        } else {
            tvMonthTime.setText("");
        }
    }


    @Override
    public void loadData() {
        // The callback is built around this fragment, and queryApplicationLog then starts the
        // query.
        ApplicationLogModel baseModel = new ApplicationLogModel(new ApplicationRecordCallback(this));
        baseModel.queryApplicationLog();
    }
}
