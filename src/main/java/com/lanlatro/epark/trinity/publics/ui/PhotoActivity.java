/*
 * Full-screen image viewer started only through the static to methods, which pack the title, a
 * list of local paths or URLs, the start index and an optional placeholder into the Intent.
 * initData copies the list and placeholder into fields. initView sets the title bar and a
 * ViewPager whose adapter builds one ImageView per page from those fields.
 */
package com.lanlatro.epark.trinity.publics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：一张或多张图片（本地路径或网络地址），左右滑动切换
 */
public class PhotoActivity extends BasisActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PHOTOS = "photos";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_DEFAULT = "default";

    /**
     * Filled once from the Intent; the adapter reads it for every page, so an empty or missing
     * list gives a pager with no pages.
     */
    private final List<String> mPhotos = new ArrayList<>();
    private int mDefaultRes;

    public static void to(Context context, String title, String path) {
        to(context, title, path, 0);
    }

    /**
     * @param defaultRes 加载中和加载失败时显示的图片，0为不显示
     */
    public static void to(Context context, String title, String path, int defaultRes) {
        // A single path becomes a one-item list shown from index 0.
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        start(context, title, photos, 0, defaultRes);
    }

    /**
     * File overloads always pass no placeholder; index picks the first page shown.
     */
    public static void to(Activity activity, String title, List<File> files, int index) {
        ArrayList<String> photos = new ArrayList<>();
        for (File file : files) {
            photos.add(file.getPath());
        }
        start(activity, title, photos, index, 0);
    }

    private static void start(Context context, String title, ArrayList<String> photos, int index, int defaultRes) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_DEFAULT, defaultRes);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, so it is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_photo;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        // 0 is both the missing-extra default and the no-placeholder value.
        mDefaultRes = getIntent().getIntExtra(EXTRA_DEFAULT, 0);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(getIntent().getStringExtra(EXTRA_TITLE), this, null);
        ViewPager viewPager = (ViewPager) findViewById(R.id.photo_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageGlider<String> glider = Glider.with(imageView, mPhotos.get(position));
                // Only a nonzero resource is passed to Glider, matching the 0-means-none rule of
                // to.
                if (mDefaultRes != 0) {
                    glider.drawable(mDefaultRes);
                }
                glider.into();
                // Each page is created fresh here and removed in destroyItem; ViewPager keeps only
                // the pages near the current one.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index outside the list, so index 5 with 3 photos opens the last one.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }
}
