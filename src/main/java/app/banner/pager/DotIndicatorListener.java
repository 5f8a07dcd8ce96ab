/*
 * Keeps a row of dot images in step with the pager: on selection the chosen dot gets the second
 * image id and every other dot the first. All three callbacks are then passed to an optional
 * listener, if one is set.
 */
package app.banner.pager;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class DotIndicatorListener implements ViewPager.OnPageChangeListener {

    /**
     * Index 0 is the unselected image and index 1 the selected one, so two entries are needed.
     */
    public int[] dotImageIds;
    public ArrayList<ImageView> dots;
    public ViewPager.OnPageChangeListener listener;

    public DotIndicatorListener(ArrayList<ImageView> dots,int[] dotImageIds){
        this.dots=dots;
        this.dotImageIds=dotImageIds;
    }
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // position indexes dots directly, so it must be below dots.size().
            dots.get(position).setImageResource(dotImageIds[1]);
            if (position != i) {
                dots.get(i).setImageResource(dotImageIds[0]);
            }
        }
        if(listener!=null)
            listener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(listener!=null)
            listener.onPageScrolled(position,positionOffset,positionOffsetPixels);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        if(listener!=null)
            listener.onPageScrollStateChanged(state);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        this.listener=listener;
    }
}
