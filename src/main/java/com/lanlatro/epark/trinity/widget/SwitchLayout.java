/*
 * Cycles a two-view ViewSwitcher through a list of items, binding each incoming view through
 * OnSwitchViewListener just before it slides in. makeView inflates the item layout. setCount
 * decides whether timed switching runs. While isStart holds, a Handler message posted every
 * mSwitchTime ms calls showNext and then reposts itself. mPosition grows with each switch and is
 * read modulo mCount as the item position, which both the bind callback and the click callback
 * receive.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.lanlatro.epark.R;

/**
 * <pre>
 * 实现：
 * 滚动视图
 *
 * 使用：
 * XML：
 * &lt;com.lanlatro.epark.trinity.widget.SwitchLayout
 * android:id="@+id/switch_layout"
 * android:layout_width="match_parent"
 * android:layout_height="30dp" /&gt;
 * </pre>
 */
public class SwitchLayout extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    /**
     * -1 means no layout yet: isSwitchable stays false and setViewLayoutRes ignores -1.
     */
    @LayoutRes
    private int mViewLayoutRes = -1;
    /**
     * mPosition counts every switch and is only reduced modulo mCount when read, so it starts at
     * 0 (the first view's item) after a layout change and becomes 1 on the first showNext.
     */
    private int mCount, mPosition;
    /**
     * Delay in milliseconds before each posted switch message.
     */
    private long mSwitchTime = 3000;

    private boolean isStart;
    /**
     * Each message advances one item and, while isStart is set, posts the next one; stop clears
     * the flag and removes pending messages, which ends the loop.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isStart) {
                showNext();
                start();
            } else {
                stop();
            }
            return true;
        }
    });

    public SwitchLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The resource id defaults to -1, which setViewLayoutRes ignores, so without the attribute
        // no views are made.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        setViewLayoutRes(a.getResourceId(0, -1));
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The slide distance is the new height and the duration is 500 ms, so this replaces any
        // time set earlier through setAnimTime.
        setAnimTime(500, h);
    }

    @Override
    public View makeView() {
        // attachToRoot is false because ViewSwitcher.setFactory adds the views returned by
        // makeView itself.
        View view = LayoutInflater.from(getContext()).inflate(mViewLayoutRes, this, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void showNext() {
        if (isSwitchable()) {
            // Incrementing first binds the hidden view to the upcoming item: with count 3 and
            // mPosition 2, it becomes 3 and the view gets position 0.
            mPosition++;
            View view = getNextView();
            onSwitchView(view, getPosition());
            super.showNext();
        }
    }

    public boolean isSwitchable(){
        return mViewLayoutRes != -1 && getCount() > 1;
    }

    public int getPosition() {
        // The count check avoids a division by zero in the modulo.
        return getCount() > 0 ? mPosition % getCount() : 0;
    }

    /**
     * 此方法谨慎使用
     *
     * @param view 当前显示的当前view
     */
    public int getPosition(View view) {
        // This is the child index within the switcher, not the item position; only a view that is
        // not a child falls back to the current item position.
        int i = indexOfChild(view);
        if (i < 0) {
            i = getCount() > 0 ? mPosition % getCount() : 0;
        }
        return i;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // Only a change takes effect. More than one item starts the timer, though start still
        // needs a layout; zero or one item stops it.
        if (mCount != count) {
            mCount = count;

            if (count > 1) {
                start();
            } else {
                stop();
            }
        }
    }

    public void setViewLayoutRes(@LayoutRes int layoutRes) {
        if (mViewLayoutRes != layoutRes && layoutRes != -1) {
            // Old children are removed before setFactory adds two fresh ones; the shown first
            // child is then bound to position 0.
            removeAllViews();
            mPosition = 0;
            mViewLayoutRes = layoutRes;
            setFactory(this);
            onSwitchView(getChildAt(0), 0);
        }
    }

    /**
     * 设置视图切换的动画时间，默认500ms
     *
     * @param time 要注意间隔时间必须大于动画时间才能看到效果
     */
    public void setAnimTime(long time) {
        // Before layout the height is 0, so the time doubles as the slide distance: 300 ms slides
        // 300 px until onSizeChanged applies the real height.
        setAnimTime(time, getHeight() > 0 ? getHeight() : (int)time);
    }

    private void setAnimTime(long time, int height) {
        // A time of 0 or less leaves the current animations unchanged.
        if (time > 0) {
            Animation in = new TranslateAnimation(0, 0, height, 0);
            in.setDuration(time);
            in.setInterpolator(new AccelerateInterpolator());

            Animation out = new TranslateAnimation(0, 0, 0, -height);
            out.setDuration(time);
            out.setInterpolator(new AccelerateInterpolator());

            setInAnimation(in);
            setOutAnimation(out);
        }
    }

    public void start() {
        // Stopping first keeps at most one message pending, so repeated calls do not speed up
        // switching.
        stop();

        if (isSwitchable()) {
            isStart = true;
            handler.sendEmptyMessageDelayed(0, mSwitchTime);
        }
    }

    public void stop() {
        isStart = false;
        handler.removeMessages(0);
    }

    public void recycle() {
        stop();
        handler = null;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Either child reports getPosition(), the item of the current switch.
            mOnItemClickListener.onItemClick(view, getPosition());
        }
    }

    private SwitchLayout.OnSwitchViewListener mOnSwitchViewListener;
    private void onSwitchView(View view, int position) {
        if (mOnSwitchViewListener != null) {
            mOnSwitchViewListener.onSwitchView(view, position);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnSwitchViewListener(OnSwitchViewListener l) {
        mOnSwitchViewListener = l;

        if (getChildCount() > 0) {
            // Binds the first child at once, so a listener set after construction still fills the
            // initial view.
            onSwitchView(getChildAt(0), 0);
        }
    }

    public interface OnSwitchViewListener {
        void onSwitchView(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
