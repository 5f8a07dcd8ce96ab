/*
 * Shows one feedback thread as a stack of rows, each with a coloured prefix, the message text and
 * a formatted time. initReq reads the feedback id from the EXTRA_ID extra and asks
 * FeedbackNJDetailsPresenter for the entries, which arrive in showFeedbackInfos. Each entry is
 * inflated into a row and appended to the container. A missing id ends the screen with an error
 * message.
 */
package com.lanlatro.epark.complaint.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.complaint.entity.ComplaitHistoryEntity;
import com.lanlatro.epark.complaint.interfaces.FeedbackDetailsContractNJ;
import com.lanlatro.epark.complaint.model.FeedbackDetailsModelNJ;
import com.lanlatro.epark.complaint.presenter.FeedbackNJDetailsPresenter;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.interfaces.FeedbackDetailsContract;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.mine.presenter.FeedbackDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

/**
 * 反馈详情
 */
public class FeedbackDetailsActivitySub extends BasisActivity<FeedbackDetailsPresenter> implements FeedbackDetailsContract.IViewSub ,FeedbackDetailsContractNJ.IViewSub{
    /**
     * Key under which the history list passes the feedback id.
     */
    public static final String EXTRA_ID = "id";
    FeedbackNJDetailsPresenter feedbackNJDetailsPresenter;
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackDetailsPresenter(FeedbackDetailsActivitySub.this, this, new FeedbackDetailsModel());
        feedbackNJDetailsPresenter = new FeedbackNJDetailsPresenter(FeedbackDetailsActivitySub.this,this,new FeedbackDetailsModelNJ());
        addOtherPs(feedbackNJDetailsPresenter);
    }

    @Override
    public void initReq() {
        super.initReq();
        String id = getIntent().getStringExtra(EXTRA_ID);
        // Without an id no request is made and the screen closes.
        if (id == null) {
            showMsg("数据错误");
            finish();
        } else {
            feedbackNJDetailsPresenter.reqFeedbackInfo(id);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("反馈详情", this, true, null);
    }

    @Override
    public void showFeedbackInfo(ResFeedbackInfo feedbackinfoEntity) {
    }
    /**
     * Colours only the leading tag, characters 0 to tag.length(), with the theme colour; for a
     * two-character tag followed by "hello", only the first two characters are coloured.
     */
    private void loadColorSpan(TextView textView, String tag, String content) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tag + content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_theme_01));
        spannableString.setSpan(foregroundColorSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void showFeedbackInfos(List<ComplaitHistoryEntity> feedbackinfoEntity) {
        // Rows are added in list order after any rows already in the container.
        for (int i = 0; i < feedbackinfoEntity.size(); i++) {
            showFeedbackInfo(feedbackinfoEntity.get(i));
        }
    }

    public void showFeedbackInfo(ComplaitHistoryEntity feedbackEntity) {
        View view = LayoutInflater.from(this).inflate(R.layout.feedbackdetail_item1, null, false);
        TextView mSelfContent = (TextView) view.findViewById(R.id.feedback_details_self_content);
        TextView mSelfTime = (TextView) view.findViewById(R.id.feedback_details_self_time);

        // Type "1" marks the user's own message and gets the self prefix; any other type, null
        // included, is shown as a reply.
        if ("1".equals(feedbackEntity.getType())) {
            // Null content becomes an empty string, so the row shows only the prefix.
            loadColorSpan(mSelfContent, "我：", feedbackEntity.getContent() != null ? feedbackEntity.getContent() : "");
        } else {
            loadColorSpan(mSelfContent, "回复：", feedbackEntity.getContent() != null ? feedbackEntity.getContent() : "");
        }
        // The time string is parsed as a long; an empty or unparseable value leaves 0, which
        // longDateToStr3 still formats.
        long addcomplainttime = 0;
        try {
            if (!TextUtils.isEmpty(feedbackEntity.getTime())) {
                addcomplainttime = Long.parseLong(feedbackEntity.getTime());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        mSelfTime.setText(DateDeserializer.longDateToStr3(addcomplainttime));
        container.addView(view);
    }
}
