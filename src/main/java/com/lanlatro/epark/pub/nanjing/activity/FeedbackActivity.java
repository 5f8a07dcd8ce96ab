/*
 * Hosts the complaint screen with two image tabs. Each tab swaps the tab images and replaces the
 * content_layout area with a FeedbackFragment built with a different argument. It also listens on
 * EventCenter for the action finish_feedback so other code can close it; it registers in onCreate
 * and unregisters in onDestroy.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.FeedbackFragment;

import app.event.EventListener;
import app.event.EventCenter;

import foundation.base.activity.BaseActivity;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity implements EventListener {

    public ImageView sharePark;
    public ImageView message;//意见反馈

    @Override
    public boolean onEvent(EventMessage eventMsg) {
        // Returns true only for finish_feedback, marking the event handled; any other action
        // returns false and leaves the activity open.
        if (eventMsg.action.equals("finish_feedback")) {
            this.finish();
            return true;
        }
        return false;
    }

    @Override
    public View createContentView() {
        View contentLayout = inflateLayout(R.layout.activity_feedback);
        sharePark = contentLayout.findViewById(R.id.ivFeedBackSharePark);
        message = contentLayout.findViewById(R.id.ivFeedBackMsg);
        return contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //添加事件监听
        EventCenter.instance.register("finish_feedback", this);
        // Registered before the views are set up and removed in onDestroy, so a destroyed instance
        // no longer receives the event.
        setTitleText("我要投诉");
        setLeftButton();


        sharePark.setOnClickListener(this);
        message.setOnClickListener(this);

        // Both tabs start with their unpressed images.
        sharePark.setBackground(context.getDrawable(R.mipmap.icon_feedback_share_park));
        message.setBackground(context.getDrawable(R.mipmap.icon_feed_back_msg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除事件监听
        EventCenter.instance.unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivFeedBackSharePark:
                // 共享停车
                sharePark.setBackground(context.getDrawable(R.mipmap.icon_feedback_share_park_press));
                message.setBackground(context.getDrawable(R.mipmap.icon_feed_back_msg));
                replaceFragment(R.id.content_layout, FeedbackFragment.newInstance("1"));
                break;
            case R.id.ivFeedBackMsg:
                // 意见反馈
                sharePark.setBackground(context.getDrawable(R.mipmap.icon_feedback_share_park));
                message.setBackground(context.getDrawable(R.mipmap.icon_feed_back_msg_press));
                replaceFragment(R.id.content_layout, FeedbackFragment.newInstance("3"));
                break;
        }
    }

}
