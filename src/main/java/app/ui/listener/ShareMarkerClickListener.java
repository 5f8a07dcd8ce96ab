/*
 * Handles taps on ShareFragment's map markers. A marker carrying a BaseParkModel becomes the
 * selected park and gets the highlighted icon. The navigation panel is then filled with the park's
 * name, address and distance from the last known location, and the hide and navigate buttons are
 * wired to listeners that hold this object.
 */
package app.ui.listener;

import android.view.View;

import app.galdelio.map.MarkerIconFactory;
import app.galdelio.map.LocationManager;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util2.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

public class ShareMarkerClickListener implements AMap.OnMarkerClickListener {

	public final ShareFragment fragment;

	public ShareMarkerClickListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onMarkerClick(Marker marker) {
		// The panel is shown before any check, so even a marker without a park object leaves it
		// visible.
		fragment.navigationContainer.setVisibility(View.VISIBLE);

		try {
			if(marker.getObject() == null) return true;
			Object object = marker.getObject();

			if (object instanceof BaseParkModel) {
				fragment.selectedPark = (BaseParkModel) object;
				// Order matters here: the previous marker gets its saved icon back before
				// markerIcon is overwritten with the new marker's first icon. Tapping A then B
				// restores A's normal icon and saves B's.
				if (fragment.selectedMarker != null) {
					fragment.selectedMarker.setIcon(fragment.markerIcon);
				}
				fragment.markerIcon = marker.getIcons().get(0);
				fragment.selectedMarker = marker;
				MarkerIconFactory markerIconFactory = new MarkerIconFactory();
				markerIconFactory.init("" + fragment.selectedPark.getType(), fragment.activity);
				marker.setIcon(markerIconFactory.createIcon(true));

				fragment.parkNameText.setText(fragment.selectedPark.getName());
				fragment.addressText.setText(fragment.selectedPark.getAddress());

				//				Get the current position.
				double myLatitude = 0;
				// With no last location both coordinates stay 0, and the distance is measured from
				// that point.
				double myLongitude = 0;
				AMapLocation aMapLocation = LocationManager.getInstance().getLastLocation();
				if (aMapLocation != null) {
					myLatitude = aMapLocation.getLatitude();
					myLongitude = aMapLocation.getLongitude();
				}

				if (!StringUtils.isNullOrEmpty(fragment.selectedPark.getLatitude() + "")
						&& !StringUtils.isNullOrEmpty(fragment.selectedPark.getLongitude() + "")) {
					String latitude = fragment.selectedPark.getLatitude();
					// All whitespace is stripped before Double.parseDouble. A value that still
					// fails to parse throws, the catch below prints it, and the two button
					// listeners are then not set.
					latitude = latitude.replaceAll("\\s*", "");
					String longitude = fragment.selectedPark.getLongitude();
					longitude = longitude.replaceAll("\\s*", "");
					fragment.distanceText.setText(Utils.getShortDistance(myLongitude, myLatitude,
							Double.parseDouble(longitude), Double.parseDouble(latitude), 1));
				}

				fragment.hideNavigationButton.setOnClickListener(new ClearMapHintClickListener(this));
				fragment.navigationButton.setOnClickListener(new NaviClickListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true tells AMap that the click was consumed.
		return true;
	}
}
