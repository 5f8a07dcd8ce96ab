package app.home.ui;

import android.support.v4.view.ViewPager;

import com.lanlatro.epark.pub.nanjing.R;

public class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeClassifyViewHolder homeHolder;

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    public DotPageChangeListener(HomeClassifyViewHolder homeHolder) {
        this.homeHolder = homeHolder;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        HomeClassifyViewHolder.getDotLayout(homeHolder).getChildAt(HomeClassifyViewHolder.getCurrentPage(homeHolder)).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
        HomeClassifyViewHolder.getDotLayout(homeHolder).getChildAt(arg0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        HomeClassifyViewHolder.setCurrentPage(homeHolder, arg0);
    }
}
