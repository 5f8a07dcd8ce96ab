/*
 * Builds a marker icon by inflating the marker_show layout and choosing its image from a park type
 * code. init must be called first to supply that code and the context used for inflation. Codes
 * "2" to "5" each select one image; any other code keeps the layout's default image. The inflated
 * view is turned into a BitmapDescriptor for AMap, and every call inflates a new view.
 */
package app.galdelio.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.lanlatro.epark.pub.nanjing.R;

public class MarkerIconFactory {
    public Context context;
    public String type;
    public String tag = "FlyMarker";

    public void init(String type, Context context) {
        this.type = type;
        this.context = context;
    }

    /**
     * Both values of isMarker select the same image for a given type, so only type affects the
     * result.
     */
    public BitmapDescriptor createIcon(boolean isMarker) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.marker_show, null);
        ImageView markerIcon = (ImageView) markerView.findViewById(R.id.imgMarkerIcon);
        if ("2".equals(type)) {
            if (isMarker) {
                markerIcon.setImageResource(R.mipmap.icon_convenience_two);
            } else {
                markerIcon.setImageResource(R.mipmap.icon_convenience_two);
            }
        } else if ("3".equals(type)) {
            if (isMarker) {
                markerIcon.setImageResource(R.mipmap.icon_convenience_three);
            } else {
                markerIcon.setImageResource(R.mipmap.icon_convenience_three);
            }
        } else if ("4".equals(type)) {
            if (isMarker) {
                markerIcon.setImageResource(R.mipmap.icon_convenience_four);
            } else {
                markerIcon.setImageResource(R.mipmap.icon_convenience_four);
            }
        } else if ("5".equals(type)) {
            if (isMarker) {
                markerIcon.setImageResource(R.mipmap.icon_convenience_five);
            } else {
                markerIcon.setImageResource(R.mipmap.icon_convenience_five);
            }
        }
        return BitmapDescriptorFactory.fromView(markerView);
    }
}
