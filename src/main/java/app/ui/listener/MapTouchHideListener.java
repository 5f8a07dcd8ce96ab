/*
 * Registered as the map's touch listener. It sets the share fragment's info panel to GONE on every
 * touch event, whatever the action, so both drags and taps close it.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;

/**
 * Touching the map hides the info panel of the selected park; a marker tap shows it again.
 */
public class MapTouchHideListener implements AMap.OnMapTouchListener {

    public final ShareFragment fragment;

    public MapTouchHideListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Runs for each MotionEvent of a gesture; repeated calls leave the panel GONE.
        fragment.infoLayout.setVisibility(View.GONE);
    }
}
