/*
 * A TextSwitcher that slides each new text up into place over 300 ms while the old text slides up
 * and out. It keeps the last text set so that getText can return it.
 */
package com.lanlatro.epark.view.tx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 金额变化时向上滚动切换的文字
 */
public class AutoTextView2 extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long DURATION = 300;
    private CharSequence mText = "";

    public AutoTextView2(Context context) {
        this(context, null);
    }

    public AutoTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory builds the switcher's text views through makeView, so it is set before any
        // setText.
        setFactory(this);
        // The incoming view moves from one of its own heights below up to its resting place; the
        // outgoing view moves from rest to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void setText(CharSequence text) {
        // Null is stored and shown as empty text, so getText never returns null.
        mText = text != null ? text : "";
        super.setText(mText);
    }

    /**
     * @return 当前显示的文字
     */
    public String getText() {
        return mText.toString();
    }
}
