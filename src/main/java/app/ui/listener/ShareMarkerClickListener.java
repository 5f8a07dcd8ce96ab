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

/**
 * On a map marker tap, marks the park as selected, swaps marker icons, and fills the info panel
 * with name, address and distance.
 */
public class ShareMarkerClickListener implements AMap.OnMarkerClickListener {

	public final ShareFragment fragment;

	public ShareMarkerClickListener(ShareFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onMarkerClick(Marker marker) {
		fragment.infoLayout.setVisibility(View.VISIBLE);

		try {
			// Returning true here consumes the tap even for markers without a park, yet the info
			// layout has already been made visible above.
			if(marker.getObject() == null) return true;
			Object object = marker.getObject();

			if (object instanceof BaseParkModel) {
				ShareFragment.setSelectedPark(fragment, (BaseParkModel) object);
				// The previous selection gets its saved normal icon back before the new marker's
				// current icon is saved for the next swap.
				if (ShareFragment.getSelectedMarker(fragment) != null) {
					ShareFragment.getSelectedMarker(fragment).setIcon(ShareFragment.getMarkerIcon(fragment));
				}
				ShareFragment.setMarkerIcon(fragment, marker.getIcons().get(0));
				ShareFragment.setSelectedMarker(fragment, marker);
				MarkerIconFactory markerIconFactory = new MarkerIconFactory();
				markerIconFactory.init("" + ShareFragment.getSelectedPark(fragment).getType(), ShareFragment.getHostActivity(fragment));
				marker.setIcon(markerIconFactory.createIcon(true));

				fragment.parkNameText.setText(ShareFragment.getSelectedPark(fragment).getName());
				fragment.parkAddressText.setText(ShareFragment.getSelectedPark(fragment).getAddress());

				//				Get the current position.
				double myLatitude = 0;
				// With no last location, 0,0 stays as the user's position, so the distance is
				// measured from there.
				double myLongitude = 0;
				AMapLocation aMapLocation = LocationManager.getInstance().getLastLocation();
				if (aMapLocation != null) {
					myLatitude = aMapLocation.getLatitude();
					myLongitude = aMapLocation.getLongitude();
				}

				if (!StringUtils.isNullOrEmpty(ShareFragment.getSelectedPark(fragment).getLatitude() + "")
						&& !StringUtils.isNullOrEmpty(ShareFragment.getSelectedPark(fragment).getLongitude() + "")) {
					String latitude = ShareFragment.getSelectedPark(fragment).getLatitude();
					// "\\s*" strips every whitespace character so Double.parseDouble receives only
					// the bare number text.
					latitude = latitude.replaceAll("\\s*", "");
					String longitude = ShareFragment.getSelectedPark(fragment).getLongitude();
					longitude = longitude.replaceAll("\\s*", "");
					fragment.distanceText.setText(Utils.getShortDistance(myLongitude, myLatitude,
							Double.parseDouble(longitude), Double.parseDouble(latitude), 1));
				}

				fragment.clearMapHintView.setOnClickListener(new ClearMapHintClickListener(this));
				fragment.naviView.setOnClickListener(new NaviClickListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
