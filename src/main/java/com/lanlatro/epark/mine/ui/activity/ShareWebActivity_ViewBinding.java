/*
 * Builds on the parent screen's binding to connect the share button to onShareClick through a
 * debouncing click listener, and on unbind removes that listener before the parent clears its own
 * bindings.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ShareWebActivity_ViewBinding extends WebViewActivity_ViewBinding{


    private ShareWebActivity target;
    private View headRightShareBlackView;

    @UiThread
    public ShareWebActivity_ViewBinding(ShareWebActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ShareWebActivity_ViewBinding(ShareWebActivity target,View source){
        // The parent binds its own views first from the same source.
        super(target, source);
        this.target = target;

       View view = Utils.findRequiredView(source, R.id.head_right_share_black, "method 'onShareClick'");

        headRightShareBlackView = view;
        // DebouncingOnClickListener ignores taps that follow too quickly after the last one, so a
        // double tap opens the dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
    }

    @Override
    public void unbind(){
        // A second unbind throws, because target was cleared by the first.
        if(target== null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        headRightShareBlackView.setOnClickListener(null);
        headRightShareBlackView = null;
        // The parent's bindings are cleared last, after this level's listener is removed.
        super.unbind();
    }
}
