/*
 * Shows a series of drawable images one at a time in a popup and dismisses it after the last one
 * is tapped. The constructor inflates the view once and listens for taps on its image. show resets
 * to the first image and creates the popup helper on first use. Each tap in onClick either
 * advances the index or calls dismiss.
 */
package com.lanlatro.epark.trinity.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;

/**
 * 功能:引导页
 */
public class GuideWindow implements View.OnClickListener {

    private Activity mActivity;

    @DrawableRes
    private int[] mDrawableRes;

    private PopupWindowHelper mHelper;

    private View mView;
    private ImageView mImageView;

    /**
     * Index into mDrawableRes of the image currently shown.
     */
    private int mPosition;

    public GuideWindow(Activity activity){
        this.mActivity=activity;

        mView= LayoutInflater.from(activity).inflate(R.layout.trinity_window_guide,null);
        mImageView=(ImageView) mView.findViewById(R.id.window_guide_image);
        mImageView.setOnClickListener(this);
    }

    public void show(View parent, @DrawableRes final int... imagesRes){
        mDrawableRes=imagesRes;
        mPosition=0;

        // A null or empty array returns here, so no popup is created or shown.
        if(mDrawableRes==null || mDrawableRes.length<=0)
            return;

        // Starts at the first image; the position is reset on each call, so the index stays within the
        // array given here.
        mImageView.setBackgroundResource(mDrawableRes[mPosition]);

        // The helper is built once and reused by later show calls, with a transparent background
        // and fade animation.
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(mActivity);

            mHelper.setFocusableTouch(false,false);
            mHelper.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mHelper.setAnimationStyle(R.style.AnimFade);
        }
        // If the popup is already open, only the image changes, back to the first one.
        if (!mHelper.isShowing()) {
            mHelper.showPopupWindow(mView,parent,1f);
        }
    }

    public boolean dismiss(){
        // Returns true only when a showing popup was actually closed.
        if(mHelper != null && mHelper.isShowing()){
            mHelper.dismissPopupWindow();
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // With three images, taps at positions 0 and 1 advance to 1 and 2. At position 2 the check
        // 3 > 3 fails, so the tap dismisses the popup.
        if(mDrawableRes.length > mPosition+1){
            mImageView.setBackgroundResource(mDrawableRes[++mPosition]);
        }else{
            dismiss();
        }
    }
}
