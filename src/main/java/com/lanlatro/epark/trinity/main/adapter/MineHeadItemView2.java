/*
 * Binds the personal-center header row for flag ITEM_MINE_HEAD with layout
 * trinity_item_mine_head2. The view is padded for the status bar, then filled according to whether
 * SettingPreferences reports a login. A logged-in user gets a nickname and an avatar loaded by
 * Universal Image Loader, using lazily built options and a URL carrying the stored head-image
 * time. Otherwise a fixed label and drawable are shown. The last seen time is kept in
 * tempHeadImgTime, so the loader is reinitialised only when the time differs.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 个人中心头部
 */
public class MineHeadItemView2 extends ItemViewGridDelegate<ItemConfigure> {

    /**
     * Created on the first logged-in bind and kept. Caching in memory and on disk is disabled, so
     * the avatar is reloaded on each display.
     */
    private DisplayImageOptions displayImageOptions;
    /**
     * Starts null; after each logged-in bind it holds that bind's head-image time.
     */
    private String tempHeadImgTime;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_head2;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_MINE_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {

        Context context = holder.getContext();
        // Padding needs an Activity, so it is skipped for any other context.
        if (context instanceof Activity) {
            ImmerseModeUtils.fitsStatusBarPadding((Activity) context, true, new View[]{holder.getConvertView()});
        }

        CircleImageView image = holder.getView(R.id.item_mine_head_image);

        if(SettingPreferences.getInstance().isLogin()){

            String nickName = SettingPreferences.getInstance().getUserName();
            // An empty user name falls back to the obscured phone, and a null result to empty
            // text.
            if (TextUtils.isEmpty(nickName)){
                nickName = SettingPreferences.getInstance().getUserPhoneObscure();
            }

            if (nickName == null)
                nickName = "";

            holder.setText(R.id.item_mine_head_name, nickName);

            if (displayImageOptions == null) {
                displayImageOptions = new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                        .showImageOnFail(R.drawable.login_ic_head_portrait)
                        .cacheInMemory(false)
                        .cacheOnDisk(false)
                        .bitmapConfig(Bitmap.Config.ARGB_8888).build();
            }

            String headImgTime = SettingPreferences.getInstance().getHeadImgTime();

            // The first bind always reinitialises; after that only a changed time does ("A" then
            // "B"). A stored null keeps this null, so reinitialisation happens on each bind.
            if (tempHeadImgTime == null || !tempHeadImgTime.equals(headImgTime)) {
                tempHeadImgTime = headImgTime;
                AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            }

            // The nowtime parameter makes the URL change with the head-image time; a null time
            // yields "nowtime=null".
            ImageLoader.getInstance().displayImage(MajorEx.getHeadPic()+"&nowtime="+headImgTime, image, displayImageOptions);

            image.setLogin(true);

        }else{

            // A recycled row gets both a new label and a new image, so no logged-in avatar or name
            // stays visible.
            holder.setText(R.id.item_mine_head_name, "未登录");

            image.setImageResource(R.drawable.mine_home_ic_car);

            image.setLogin(false);
        }
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int spanSize) {
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanSize;
    }
}
