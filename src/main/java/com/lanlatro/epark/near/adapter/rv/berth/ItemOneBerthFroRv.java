/*
 * Draws one berth tile in a monitoring list from a BerthListBean. convert finds the row's views,
 * maps berthcarstatus 1 to 6 to a status label and a coloured icon, and shows the arrears icon
 * when arrearstate is 2. When linedirection is 2 the icons are turned 180 degrees by toTurn, and
 * status 2 also starts the shared blinking animation that initAnimation builds lazily. A null bean
 * leaves the tile invisible but still taking its place. The view fields are overwritten on each
 * convert call, so they only hold the views of the row bound last.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneBerthFroRv implements ItemViewDelegate<BerthMonitorBean.BerthListBean> {
    private ImageView mBerthIv;
    private TextView mBerthNumTv;
    private TextView mBerthTypeTv;
    private TextView mCarNumTv;
    private ImageView mPicHintTv;
    private LinearLayout mChannelTypeLl;
    private TextView mChannelTypeTv;
    /**
     * One instance shared by every tile this delegate binds, created on the first convert call.
     */
    private AlphaAnimation lAlphaAnimation;
    private ImageView mEscapeTv;


    @Override
    public int getItemViewLayoutId() {
        return  R.layout.berth_item_monitor;
    }

    @Override
    public boolean isForViewType(BerthMonitorBean.BerthListBean item, int position) {
        // Accepts every item, including the null ones that convert handles separately.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, BerthMonitorBean.BerthListBean lBerthListBean, int position) {
        initAnimation();
        mBerthIv =holder.getView(R.id.berth_iv);
        // A recycled tile may still be blinking from an earlier status-2 binding; clearing it here
        // stops the blink before the new state is drawn.
        mBerthIv.clearAnimation();
        mBerthNumTv = holder.getView(R.id.berth_num_tv);
        mBerthTypeTv = holder.getView(R.id.berth_type_tv);
        mCarNumTv = holder.getView(R.id.car_num_tv);
        mPicHintTv = holder.getView(R.id.pic_hint_iv);
        mChannelTypeLl =holder.getView(R.id.channel_apply_ll);
        mChannelTypeTv = holder.getView(R.id.channel_apply_tv);
        mEscapeTv = holder.getView(R.id.has_pay_arrears_icon);

        Context mContext =holder.getConvertView().getContext();
        //显示
        if (lBerthListBean !=null){
           holder.getConvertView().setVisibility(View.VISIBLE);


            mBerthNumTv.setText(lBerthListBean.getBerthcode());
            // Default plate text; of all the statuses, only status 5 replaces it with a formatted
            // plate.
            mCarNumTv.setText("--");
            int  state = lBerthListBean.getBerthcarstatus();
            // A status outside 1 to 6 matches no case, so this switch changes none of the icon,
            // label or visibility settings.
            switch (state){
                case 1:
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("空闲");

                    if (lBerthListBean.getLinedirection() == 2) {
                        // The drawable is decoded to a bitmap so that it can be rotated; the other
                        // branch uses the resource as it is.
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.berth_mon_empty_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    }else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_empty_ic));
                    }
                    break;
                case 2:
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("待申请");

                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.berth_mon_yellow_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    }else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_yellow_ic));
                    }
                    // Only the pending-application status blinks, fading from 10% to full opacity.
                    mBerthIv.startAnimation(lAlphaAnimation);
                    break;
                case 3:
                    mCarNumTv.setVisibility(View.GONE);
                    mPicHintTv.setVisibility(View.VISIBLE);
                    mChannelTypeLl.setVisibility(View.GONE);
                    mBerthTypeTv.setText("未申请");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.berth_mon_red_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    }else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_red_ic));
                    }
                    break;
                case 4:
                    mPicHintTv.setVisibility(View.GONE);
                    mBerthTypeTv.setText("已申请");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.berth_mon_greed_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    }else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_greed_ic));
                    }
                    break;
                case  5:
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);

                    mBerthTypeTv.setText("超时");
                    mCarNumTv.setText(addPoint4CarNum(lBerthListBean.getCarplate()));
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.berth_mon_purple_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    }else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_purple_ic));
                    }
                    break;
                case  6:
                    mCarNumTv.setVisibility(View.VISIBLE);
                    mPicHintTv.setVisibility(View.GONE);
                    mChannelTypeLl.setVisibility(View.GONE);

                    mBerthTypeTv.setText("免费");
                    if (lBerthListBean.getLinedirection() == 2) {
                        Bitmap lBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.berth_mon_blue_ic);
                        mBerthIv.setImageDrawable(new BitmapDrawable(toTurn(lBitmap)));
                    }else {
                        mBerthIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.berth_mon_blue_ic));
                    }
                    break;
            }
            if (lBerthListBean.getArrearstate() == 2)
                mEscapeTv.setVisibility(View.VISIBLE);
            else
                mEscapeTv.setVisibility(View.GONE);
        }else {
          mBerthNumTv.setText("");
          mBerthTypeTv.setText("");
          mBerthIv.setImageResource(R.drawable.berth_mon_empty_ic);
          // INVISIBLE rather than GONE keeps the empty tile's space in the list.
          holder.getConvertView().setVisibility(View.INVISIBLE);
          mEscapeTv.setVisibility(View.GONE);
        }

    }

    /**
     * Rotates the whole bitmap by 180 degrees into a new bitmap of the same width and height.
     * createBitmap maps the rotated pixels back into the width by height area, and the filter flag
     * smooths the resampling.
     */
    public Bitmap toTurn(Bitmap img) {
        Matrix matrix = new Matrix();
        matrix.postRotate(180); /*翻转180度*/
        int width = img.getWidth();
        int height = img.getHeight();
        return Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
    }

    /***
     * 给车牌号添加一个分隔符
     * */
    public String addPoint4CarNum(String carNum) {
        // A plate of two characters or fewer gives an empty string, so "AB" displays nothing.
        if(carNum.length() <= 2) return "";
        // Keeps the first two characters, adds " · ", then the rest, so "AB1234" becomes "AB ·
        // 1234".
        return carNum.substring(0, 2).concat(" · ").concat(carNum.substring(2));
    }

    private void initAnimation() {
        // Built once and reused, so repeated convert calls create no new animations.
        if (lAlphaAnimation==null){
            lAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            lAlphaAnimation.setDuration(800);
            // -1 is Animation.INFINITE, so each 800 ms fade repeats until clearAnimation is called
            // on the view, and each cycle restarts at 0.1 alpha.
            lAlphaAnimation.setRepeatCount(-1);
        }
    }
}
