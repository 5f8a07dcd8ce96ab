/*
 * Map screen for finding parks near a point, with a search box, zoom and locate controls, and a
 * navigation panel. createContentView inflates the layout and wraps it in a GaldeLioMapView.
 * onActivityCreated starts the map, registers this fragment for map state and a
 * LocationChangeListener for centre moves, and the other lifecycle methods pass on to the
 * underlying map view. checkAndSearch opens a single search through searchParks, which moves the
 * camera and asks the subclass's queryParks for data; results come back through resultListener.
 * parkList is the list on the map; mergeLists and filterByType rebuild it in place from
 * filteredParks and extraParks and then redraw the markers.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.ui.listener.LocationChangeListener;
import app.ui.listener.ConvenienceListCallback;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.util.CompareUtils;
import app.nanjing.http.ResultListener;
import app.galdelio.map.GaldeLioMapView;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class ConvenienceFragment extends BaseFragment implements GaldeLioMapView.MapStateListener {

    public GaldeLioMapView parkMapView;
    public TextureMapView mapView;

    public ImageView searchIcon,searchDelete,locateButton,hideNavigationButton,navigationButton;

    public TextView parkNameText,addressText,distanceText;

    public ImageButton zoomOutButton,zoomInButton;

    public EditText searchEdit;

    public LinearLayout navigationContainer;

    public int selectedType = 0;
    /**
     * One-shot gate: checkAndSearch clears it before searching, so later centre changes start no
     * new search until something sets it back to true.
     */
    public boolean needSearch = true;
    /**
     * The list currently drawn as markers; filteredParks and extraParks are the inputs that
     * mergeLists and filterByType copy into it.
     */
    public List<BaseParkModel> parkList = new ArrayList();
    public List<BaseParkModel> filteredParks = new ArrayList();
    public List<BaseParkModel> extraParks = new ArrayList();

    /**
     * Built once with this fragment, so every query shares the same callback.
     */
    public ResultListener resultListener = new ConvenienceListCallback(this);


    @Override
    public View createContentView() {

        View view = inflate2(R.layout.fragment_convenience);
        mapView = (TextureMapView) view.findViewById(R.id.mapGaldeLio);
        searchIcon = (ImageView) view.findViewById(R.id.ivSearchPark);
        searchEdit = (EditText) view.findViewById(R.id.etSearchPark);
        searchDelete = (ImageView) view.findViewById(R.id.ivSearchDelete);
        locateButton = (ImageView) view.findViewById(R.id.imgLocate);
        zoomInButton = (ImageButton) view.findViewById(R.id.ivMapFangDa);
        zoomOutButton = (ImageButton) view.findViewById(R.id.ivMapSuoXiao);
        navigationContainer = (LinearLayout) view.findViewById(R.id.llNavigationContainer);
        hideNavigationButton = (ImageView) view.findViewById(R.id.ivHideNavigationContainer);
        parkNameText = (TextView) view.findViewById(R.id.tvParkName);
        distanceText = (TextView) view.findViewById(R.id.tvDistance);
        addressText = (TextView) view.findViewById(R.id.tvParkAddress);
        navigationButton = (ImageView) view.findViewById(R.id.ivNavigation);

        // Built from the inflated view and the host activity, so it exists only after
        // createContentView has run; every lifecycle method below uses it.
        parkMapView = new GaldeLioMapView(activity,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /*** 地图 ***/
        //地图加载
        parkMapView.onCreate(savedInstanceState);
        parkMapView.setMapStateListener(ConvenienceFragment.this);
        parkMapView.setCenterListener(new LocationChangeListener(this));
        //初始化地图
        parkMapView.initController();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The wrapper releases its map state before the underlying map view is destroyed.
        parkMapView.releaseMap();
        parkMapView.getMapView().onDestroy();
    }
    /**
     * The map view gets the same pause, resume and save-state calls as this fragment, so it stops
     * and restarts together with the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        parkMapView.getMapView().onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        parkMapView.getMapView().onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        parkMapView.getMapView().onSaveInstanceState(outState);
    }

    public final void checkAndSearch(double longitude, double latitude) {
        // Utils.getShortDistance works on the current pitch and zoom level of the map view, the
        // point and 100. Its result is a string and is compared to "500" through CompareUtils, so
        // the search runs only when that distance is at most 500 and the gate is still open.
        String distance = Utils.getShortDistance(parkMapView.getPitch(), parkMapView.getZoomLevel(), latitude, longitude, 100);
        if (CompareUtils.lessOrEqual(distance, "500") && needSearch) {
            needSearch = false;
            searchParks(longitude, latitude);
        }
    }



    /**
     * Subclasses run the actual park query; searchParks always passes radius "0" and page 0.
     */
    public abstract void queryParks(double longitude, double latitude, String radius, int currentPage);

    public void searchParks(double longitude, double latitude) {

        // The camera moves to the point before the query is sent.
        parkMapView.mapController.moveCameraTo(latitude,longitude);
        this.queryParks(longitude, latitude, "0", 0);
        parkMapView.setZoomLevel(longitude);
        parkMapView.setPitch(latitude);
    }




    /**
     * Type 0 rebuilds the shown list from the two input lists; types 1 and 2 both call
     * filterByType(2); any other value changes nothing.
     */
    public void onTypeSelected(int currentType){
        if (currentType == 0){
            mergeLists();
        }else if (currentType == 1){
            filterByType(2);
        }else if (currentType == 2){
            filterByType(2);
        }
    }

    /**
     * The shown list is always cleared first; when both inputs are empty it stays empty and the
     * map is redrawn with no markers.
     */
    public final void mergeLists() {
        parkList.clear();
        //筛选时只有数据
        if(filteredParks.size()>0 && extraParks.size() == 0){
            parkList.addAll(filteredParks);
            //筛选时当前列表没有数据
        }else if(filteredParks.size()==0 && extraParks.size()>0){
            parkList.addAll(extraParks);
            //筛选时都有数据
        }else if(filteredParks.size()>0 && extraParks.size()>0){
            // Interleaves the two lists one item from each in turn; with sizes 3 and 1 the order
            // is e0, f0, e1, e2.
            int filteredSize = filteredParks.size();
            int parkSize = extraParks.size();
            // The longer list drives the loop and the shorter one is read only while i is within
            // its size, so neither index passes its end; equal sizes take the else branch.
            if(filteredSize>parkSize){
                for (int i=0; i<filteredSize; i++){
                    if (i < parkSize) {
                        parkList.add(extraParks.get(i));
                    }
                    parkList.add(filteredParks.get(i));
                }
            }else{
                for (int i=0; i<parkSize; i++){
                    parkList.add(extraParks.get(i));
                    if (i < filteredSize) {
                        parkList.add(filteredParks.get(i));
                    }
                }
            }
        }

        parkMapView.showParkMarkers(parkList);
    }
    /**
     * Filters the list that is currently shown, not the inputs, so a second call can only keep the
     * same items or fewer. filteredParks is overwritten with the result, which a later mergeLists
     * will then use.
     */
    public final void filterByType(int typeToFilter) {
        filteredParks.clear();

        for (int index = 0; index < parkList.size(); index++) {
            BaseParkModel model = parkList.get(index);
            int parkType = model.getType();
            if (parkType == typeToFilter) {
                // Writes back the same type the item already has, since it passed the equality
                // check.
                model.setType(typeToFilter);
                filteredParks.add(model);
            }
        }
        parkList.clear();
        parkList.addAll(filteredParks);

        parkMapView.showParkMarkers(parkList);
    }

}
