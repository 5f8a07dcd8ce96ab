/*
 * Zoom-in button handler: each click animates the host map one zoom level closer over the host's
 * 300 ms duration, with no completion callback.
 */
package app.galdelio.map;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

public class ZoomInListener implements View.OnClickListener {
    public final GaldeLioMapView host;

    public ZoomInListener(GaldeLioMapView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        GaldeLioMapView.runAnimateCamera(host, CameraUpdateFactory.zoomIn(), null);
    }
}
