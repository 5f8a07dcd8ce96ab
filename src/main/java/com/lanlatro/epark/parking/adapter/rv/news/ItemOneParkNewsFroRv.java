/*
 * Binds a park news article into an item_park_list row, filling title, body text, top image and
 * release date. The delegate accepts every item, and the image loader plus its display options are
 * set up lazily on the first bind through initParams, then reused for every later row. The image
 * URL is built by MajorEx.getParkNewPic from TopImgUrl and loaded into the row's ImageView with
 * the cached options.
 */
package com.lanlatro.epark.parking.adapter.rv.news;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemOneParkNewsFroRv implements ItemViewDelegate<ParkConsuInfo> {

    private boolean usefirst;
    /**
     * Built once by initParams and shared by every row this delegate binds; null until the first
     * convert call.
     */
    private DisplayImageOptions option;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_park_list;
    }

    @Override
    public boolean isForViewType(ParkConsuInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ParkConsuInfo entity, int position) {
        // Must run before displayImage below, because option and the loader setup are created here
        // on the first call.
        initParams();
        holder.setText(R.id.consu_title,entity.Title);
        holder.setText(R.id.consu_context,entity.ArticleContent);
        usefirst=!usefirst;
        ImageView imageView = holder.getView(R.id.consu_img);
        ImageLoader.getInstance().displayImage(MajorEx.getParkNewPic(entity.TopImgUrl), imageView,option);
        long time=entity.ReleaseDate;
        // A ReleaseDate of 0 means no date, so the time text is cleared instead of formatting time
        // zero; clearing also stops a recycled row from keeping the previous article's date.
        if(time!=0){
            holder.setText(R.id.consu_time, DateDeserializer.longDateToStr2(time));
        }else{
            holder.setText(R.id.consu_time, "");
        }
    }

    private void initParams(){
        // The null check makes the loader initialisation and the options build happen only once
        // per delegate instance.
        if(option == null){
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            option = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)  //设置图片以多少的像素显示
                    .showImageOnLoading(R.drawable.parking_home_ic_information_default)  //设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.parking_home_ic_information_default)//设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.parking_home_ic_information_default)  //设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)// 加载图片时会在内存中加载缓存
                    .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();//构建完成
        }
    }

}
