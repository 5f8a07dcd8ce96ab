/*
 * Keeps the preview activity's current index in step with the pager and rewrites the counter text
 * on each page change.
 */
package app.grid.preview;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.res.StringRes;

import foundation.widget.nigegrid.preview.ImagePreviewActivity;

public class PreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ImagePreviewActivity activity;
    public final TextView counter;

    public PreviewPageListener(ImagePreviewActivity activity, TextView counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void onPageSelected(int position) {
        ImagePreviewActivity.setCurrentIndex(activity, position);
        // The index is stored first and then read back. The format gets a 1-based position and the
        // total, so position 2 with 5 images passes 3 and 5.
        counter.setText(String.format(activity.getString(StringRes.select), ImagePreviewActivity.getCurrentIndex(activity) + 1, ImagePreviewActivity.getImages(activity).size()));
    }
}
