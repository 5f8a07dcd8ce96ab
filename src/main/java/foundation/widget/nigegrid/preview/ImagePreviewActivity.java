/*
 * Reads the picture list and start index from the Intent, fills a ViewPager with them and hands
 * the page counter view to a page listener. On the first pre-draw, when the current page has been
 * laid out, it runs a 200 ms enter animation through PreviewEnterAnimator; Back and onImageTap
 * both go to finishActivityAnim, which runs the matching exit animation with PreviewExitListener
 * attached. scaleX and scaleY give the ratio between the grid cell and the full-size ImageView,
 * and the evaluate helpers interpolate values for the animations.
 */
package foundation.widget.nigegrid.preview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

import app.grid.preview.PreviewEnterAnimator;
import app.grid.preview.PreviewExitAnimator;
import app.grid.preview.PreviewExitListener;
import app.grid.preview.PreviewPageListener;
import app.grid.preview.PreviewPagerAdapter;
import app.res.StringRes;
import app.res.ViewIds;

import foundation.widget.nigegrid.ImageInfo;

import java.util.List;

/**
 * Full-screen pager over the pictures of a NineGridView. The picture grows out of its grid cell
 * when the screen opens and shrinks back into it on a tap or Back.
 */
public class ImagePreviewActivity extends Activity implements ViewTreeObserver.OnPreDrawListener {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final int ANIMATE_DURATION = 200;

    public View rootView;
    public PreviewPagerAdapter imagePreviewAdapter;
    public List<ImageInfo> imageInfo;
    public int currentItem;
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, so the grid cells' window positions are also positions in this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        rootView = findViewById(ViewIds.rootView);
        ViewPager viewPager = findViewById(ViewIds.viewPager);
        TextView tvPager = findViewById(ViewIds.tv_pager);

        imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        // Defaults to the first picture when no index is passed.
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);

        imagePreviewAdapter = new PreviewPagerAdapter(this, imageInfo);
        viewPager.setAdapter(imagePreviewAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new PreviewPageListener(this, tvPager));
        // The counter gets a one-based position and the total, e.g. index 2 of 5 pictures passes 3
        // and 5 to the format string.
        tvPager.setText(String.format(getString(StringRes.select), currentItem + 1, imageInfo.size()));
        rootView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public static View getRootLayout(ImagePreviewActivity activity) {
        return activity.rootView;
    }

    public static void setCurrentIndex(ImagePreviewActivity activity, int index) {
        activity.currentItem = index;
    }

    public static int getCurrentIndex(ImagePreviewActivity activity) {
        return activity.currentItem;
    }

    public static List<ImageInfo> getImages(ImagePreviewActivity activity) {
        return activity.imageInfo;
    }

    @Override
    public void onBackPressed() {
        finishActivityAnim();
    }

    public void onImageTap() {
        finishActivityAnim();
    }

    // The enter animation starts once the pager has laid out the current page.
    @Override
    public boolean onPreDraw() {
        // Removed first so the enter animation runs only once and not before every later frame;
        // returning true lets this frame draw.
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        View view = imagePreviewAdapter.getCurrentView();
        ImageView imageView = imagePreviewAdapter.getPrimaryImageView();
        ImageInfo info = imageInfo.get(currentItem);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // Both scales use the ImageView's laid-out size, which is why they are computed here
        // rather than in onCreate.
        animator.addUpdateListener(new PreviewEnterAnimator(this, view, info, imageView, scaleX(info, imageView), scaleY(info, imageView)));
        animator.setDuration(ANIMATE_DURATION);
        animator.start();
        return true;
    }

    public void finishActivityAnim() {
        View view = imagePreviewAdapter.getCurrentView();
        // Without a current page view there is nothing to shrink back, so the screen closes at
        // once with no animation.
        if (view == null) {
            finish();
            return;
        }
        ImageView imageView = imagePreviewAdapter.getPrimaryImageView();
        ImageInfo info = imageInfo.get(currentItem);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new PreviewExitAnimator(this, view, info, imageView, scaleX(info, imageView), scaleY(info, imageView)));
        animator.addListener(new PreviewExitListener(this));
        animator.setDuration(ANIMATE_DURATION);
        animator.start();
    }

    // The scale at which the shown picture has the size of its grid cell.
    public float scaleX(ImageInfo info, ImageView imageView) {
        // E.g. a 300 px cell over a 1080 px ImageView gives about 0.278; a view not yet laid out
        // has width 0, and returning 1 then avoids dividing by zero and means no scaling.
        return imageView.getWidth() > 0 ? (float) info.imageViewWidth / imageView.getWidth() : 1f;
    }

    public float scaleY(ImageInfo info, ImageView imageView) {
        return imageView.getHeight() > 0 ? (float) info.imageViewHeight / imageView.getHeight() : 1f;
    }

    public Integer evaluateInt(float fraction, Integer startValue, Integer endValue) {
        // Linear interpolation cut toward zero, e.g. fraction 0.5 from 100 to 301 gives 200.5,
        // returned as 200.
        return (int) (startValue + fraction * (endValue - startValue));
    }

    public float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        // The same interpolation kept as a float and accepting any Number, e.g. 0.25 from 2 to 10
        // gives 4.
        return start + fraction * (endValue.floatValue() - start);
    }

    public int evaluateArgb(float fraction, int startValue, int endValue) {
        // ArgbEvaluator blends each of the four 8-bit channels on its own, which interpolating the
        // packed int directly would not do.
        return (int) argbEvaluator.evaluate(fraction, startValue, endValue);
    }
}
