/*
 * Feedback hub with two entries, one opening the complaint form and one the history list, plus a
 * badge for unread replies. The badge starts from the "count" extra. A MinePresenter is created
 * only when that count is zero or more; in that case each onResume requests the account and
 * onHandleDataStart updates the badge from its unread count.
 */
package com.lanlatro.epark.complaint.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.presenter.MinePresenter;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 意见反馈页面
 */
public class FeedbackActivitySub extends BasisActivity implements MineContract.IViewSub {
    private MinePresenter mMinePresenter;
    /**
     * -1 means no count was passed; it hides the badge and keeps the presenter from being created.
     */
    private int mReplyCount = -1;
    @BindView(R.id.item_mine_striking)
    public TextView tvStriking;

    /**
     * 提供外部调用的方法
     */
    public static void to(Context context) {
        // Opening without a count skips the unread-count refresh entirely.
        to(context, -1);
    }

    /**
     * 提供外部调用的方法
     */
    public static void to(Context context, int count) {
        Intent intent = new Intent(context, FeedbackActivitySub.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
        mReplyCount = getIntent().getIntExtra("count", -1);
        if (mReplyCount > -1) {
            mMinePresenter = new MinePresenter(this, this, null);
            addOtherPs(mMinePresenter);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("意见反馈", this, true, null);
        setReplyCountText(mReplyCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMinePresenter != null) mMinePresenter.reqUserAccount();
    }

    @OnClick({R.id.feedback_complaint, R.id.feedback_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_complaint:
                toComplaint();
                break;
            case R.id.feedback_history:
                toFeedbackHistory();
                break;
        }
    }

    private void setReplyCountText(int count) {
        if (count > 0) {
            // Counts above nine show as "9+", so 12 gives "9+" and 3 gives "3"; zero or less hides
            // the badge.
            tvStriking.setText(count > 9 ? "9+" : String.valueOf(count));
            tvStriking.setVisibility(View.VISIBLE);
        } else {
            tvStriking.setVisibility(View.GONE);
        }
    }

    protected void toComplaint() {
        // The complaint form gets its title through the "title" extra.
        ComplaintActivitySub.to(this,"我要反馈");
    }

    protected void toFeedbackHistory() {
        FeedbackHistoryActivitySub.to(this);
    }

    @Override
    public void onHandleDataStart(UserModel model) {
        int count = model.getUnreadcnt();
        setReplyCountText(count);
    }

    @Override
    public void onHandleDataComplete(UserModel model) {

    }
}
