/*
 * Zoom-out button handler: each click animates the host map one zoom level farther out over the
 * host's 300 ms duration, with no completion callback.
 */
package app.galdelio.map;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

public class ZoomOutListener implements View.OnClickListener {
    public final GaldeLioMapView host;

    public ZoomOutListener(GaldeLioMapView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        GaldeLioMapView.runAnimateCamera(host, CameraUpdateFactory.zoomOut(), null);
    }
}
