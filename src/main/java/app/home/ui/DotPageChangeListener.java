/*
 * Moves the highlighted page dot when the ViewPager settles on a new page, using the holder's dot
 * layout and current-page index; scroll callbacks are ignored.
 */
package app.home.ui;

import android.support.v4.view.ViewPager;

import com.lanlatro.epark.pub.nanjing.R;

public class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeClassifyViewHolder homeHolder;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public DotPageChangeListener(HomeClassifyViewHolder homeHolder) {
        this.homeHolder = homeHolder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs before setCurrentPage, while the stored index still names the old page, so the old
        // dot is reset first.
        HomeClassifyViewHolder.getDotLayout(homeHolder).getChildAt(HomeClassifyViewHolder.getCurrentPage(homeHolder)).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
        HomeClassifyViewHolder.getDotLayout(homeHolder).getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        HomeClassifyViewHolder.setCurrentPage(homeHolder, position);
    }
}
