/*
 * Fills the home-page advert row of a RecyclerView: the constructor finds the frame container, and
 * each setData call places a new AdvFragment of the home-top advert type in it and gives that
 * container focus.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.enums.AdvType;
import com.lanlatro.epark.pub.nanjing.ui.AdvFragment;

import foundation.base.activity.BaseActivity;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

/**
 * <p>描述：首页广告ViewHolder</p>
 */
public class HomeAdvViewHolder extends RecycleviewViewHolder {
    private FrameLayout advfragmentcontent;
    private AdvFragment advFragment;
    private Context mContext;

    public HomeAdvViewHolder(View view, Context context) {
        super(view);
        mContext = context;
        initView();
    }

    private void initView() {
        advfragmentcontent = (FrameLayout) findViewById(R.id.adv_fragment_content);
    }

    @Override
    public void setData(Object o) {
        // The bound item is ignored and a new fragment is made on every bind; mContext must be a
        // BaseActivity, since it is cast to one to swap the fragment in.
        advFragment = AdvFragment.getInstance(null, AdvType.首页顶部);
        ((BaseActivity) mContext).replaceFragment(R.id.adv_fragment_content, advFragment);
        advfragmentcontent.setFocusable(true);
        advfragmentcontent.setFocusableInTouchMode(true);
        advfragmentcontent.requestFocus();
        advfragmentcontent.requestFocusFromTouch();
    }
}
