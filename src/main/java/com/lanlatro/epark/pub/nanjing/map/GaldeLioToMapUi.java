/*
 * Drives the park-finding map screen: it binds the map view and buttons, acts as the map's
 * LocationSource, draws park markers plus a center marker, and asks a listener to query parks
 * around a point. The order of calls matters: setInitialization binds the views and runs the map
 * view's onCreate, then initMapFunction builds the AmapFunction, which enables location through
 * this class, and wires the buttons and the camera listener. Location fixes come through
 * mLocateListener into onLocateSuccess, where bInitLocation decides whether a fix recenters the
 * map and starts a query. A camera move that finishes triggers a query only while that flag is
 * false. onCameraChange keeps selLat and selLng on the camera target, and the center marker
 * follows them.
 */
package com.lanlatro.epark.pub.nanjing.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;
import com.lanlatro.epark.pub.nanjing.tool.CommUtils;
import app.util.CompareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车位
 */
public class GaldeLioToMapUi implements LocationSource, AMap.OnCameraChangeListener
{
  private TextureMapView mapGaldeLio;
  private ImageView imgLocate;
  //放大缩小
  private ImageButton ivMapFangDa, ivMapSuoXiao;
  //定位
  private LatLng last_latlng;
  private Marker marker;
  /**
   * Markers for the parks from the latest addData call; rebuilt from scratch each time.
   */
  protected List<Marker> parkMarkers = new ArrayList<>();
  /**
   * Follows the camera center; created at the end of addData and null before that, so
   * onCameraChange skips it until then.
   */
  protected Marker mCenterMarker;

  public AmapFunction mapFunction;
  /**
   * When true, the next location fix recenters the map and queries parks; cleared once that
   * happens, and while set it also stops onCameraChangeFinish from querying.
   */
  public boolean bInitLocation=true;//初始化一下地图的中心点
  private FilterListener mListener;
  private double oldLat=0.0f;
  private double oldLng=0.0f;
  /**
   * Latest camera target from onCameraChange; stays at 0 until the first camera change, and
   * addData places the center marker here.
   */
  private double selLat=0.0f;
  private double selLng=0.0f;
  private Context context;
  private View view;
  private String TAG="GaldeLioToMapUi";

  public interface  FilterListener{
    void onFilterClick(int position);
  }

  /**
   * Asks for parks around a coordinate; called after a recentering location fix and after a
   * finished camera move.
   */
  public interface OnQueryParksByRegionListener {
    void onQueryParks(double latitude, double longitude );
  }

  public GaldeLioToMapUi(Context context, View view){
    this.context=context;
    this.view=view;
  }

  public void  setmListener(FilterListener mListener){
    this.mListener=mListener;
  }


  /**
   * Forwards to AmapFunction, so initMapFunction must have run before this.
   */
  public void setOnMapTouchListener(boolean flag){
    mapFunction.setOnMapTouchListener(flag);
  }
  public void setbInitLocation(boolean b) {
    this.bInitLocation = b;
  }

  public double getOldLat() {
    return oldLat;
  }

  public void setOldLat(double oldLat) {
    this.oldLat = oldLat;
  }

  public double getOldLng() {
    return oldLng;
  }

  public void setOldLng(double oldLng) {
    this.oldLng = oldLng;
  }

  public void setInitialization(Bundle savedInstanceState){
    // Reset so that the first fix after (re)creation recenters the map and queries, then the views
    // are bound.
    bInitLocation=true;
    setFindView(savedInstanceState);
  }

  //地图事件初始化

  public  void initMapFunction(){
    // Guarded so repeated calls neither build a second AmapFunction nor attach the listeners
    // again.
    if (mapFunction == null)
    {
      // Passing this as the LocationSource makes the map call activate and deactivate on this
      // object.
      mapFunction = new AmapFunction(mapGaldeLio, this);
      mapFunction.setUiZoom(false);//去掉放大缩小
      //设置地图中心点
      mapFunction.setMapLocationMove(32.059344,118.796624);
      setListener();
    }
  }
  public void  clearAmap(){
    if( mapFunction != null ){
      mapFunction.clearAmap();
    }
  }
  /***
   *@method 计算两坐标之间的距离是否大于50米
   * @return boolean  大于50米true 否则false
   */
  private boolean IsDistanceMoreOneMile(LatLng oldLatLng,LatLng latLng){
    // No previous point counts as a move, so the first fix is always accepted; for example fixes
    // 60 m apart give true and 40 m apart give false.
    if( oldLatLng ==null){
      return  true;
    }
    float b2 = AMapUtils.calculateLineDistance(oldLatLng, latLng);
    return  b2>50;
  }

  //赋值控制UI
  private void setFindView(Bundle savedInstanceState)
  {
    // Views are looked up inside the given root view; initMapFunction needs them, so this must run
    // first.
    mapGaldeLio = CommUtils.findViewById(context, view, R.id.mapGaldeLio);
    imgLocate = CommUtils.findViewById(context, view, R.id.imgLocate);
    ivMapFangDa = CommUtils.findViewById(context, view, R.id.ivMapFangDa);
    ivMapSuoXiao = CommUtils.findViewById(context, view, R.id.ivMapSuoXiao);
    //地图
    mapGaldeLio.onCreate(savedInstanceState);
  }

  /**
   * 改变地图的的zoom动画
   */
  private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
    // Animates over 300 ms; both zoom buttons pass no callback.
    mapFunction.getAMapManage().animateCamera(update, 300, callback);
  }

  //设置Ui点击事件
  private void setListener()
  {
    // With this listener set, onCameraChange runs during moves and onCameraChangeFinish runs once
    // a move ends.
    AMap aMap = mapFunction.getAMapManage();
    //地图移动结束的回调
    aMap.setOnCameraChangeListener(this);

    //放大地图
    ivMapFangDa.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //放大地图
        changeCamera(
                CameraUpdateFactory.zoomIn(),
                null);
      }
    });
    //缩小地图
    ivMapSuoXiao.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //缩小地图
        changeCamera(
                CameraUpdateFactory.zoomOut(),
                null);
      }
    });

    imgLocate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Following is turned back on first, because setMapLocation ignores the point while
        // followMove is false; if no location is known yet, the camera stays put.
        mapFunction.setOnMapTouchListener(true);
        AMapLocation curLocation = LocationFunction.getInstance().getLocation();
        if( curLocation!=null){
          mapFunction.setMapLocation(curLocation.getLatitude(),curLocation.getLongitude());
        }
      }
    });
  }

  public TextureMapView getMapView()
  {
    return mapGaldeLio;
  }

  /**
   * 添加停车场标记
   */
  public void addData(List<BaseParkModel> dataLists)
  {
    // The list and the drawn markers are cleared together so parkMarkers matches the map;
    // clearMarker also removes the old center marker, which is added again below.
    parkMarkers.clear();
    //清除之前的标记
    mapFunction.clearMarker();
    //重新添加标记
    if (dataLists != null)
    {
      for (BaseParkModel baseParkModel : dataLists)
      {
        FlyMarker flyMarker=new FlyMarker();
        // Appending "" gives the type as a string for FlyMarker, e.g. a type of 3 becomes "3".
        flyMarker.setData(baseParkModel.getType()+"",context);
        //解析经纬度
        double lat =0;
        double lng=0;
        try
        {
          //清除空白字符
          String latitude=baseParkModel.getLatitude().replaceAll("\\s*","");
          String longitude=baseParkModel.getLongitude().replaceAll("\\s*","");
          //转成double型
          lat= CompareUtils.divideScaled(latitude,"1", 6);
          lng= CompareUtils.divideScaled(longitude,"1", 6);
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }

        //停车场标记
        Marker mapMker = mapFunction.addMarker(lat, lng, true, baseParkModel, flyMarker.getBitmap(false));

        //把标记添加到列表
        parkMarkers.add(mapMker);
        mapMker.setVisible(true);
      }
    }

    //添加中心点标记
    mCenterMarker = mapFunction.addMarker(selLat, selLng, true, null, BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_zhongxindian));
  }

  //开始定位
  private void startLocation(OnLocationChangedListener listener)
  {
    // Hands both the internal fix listener and the map's location listener to LocationFunction.
    LocationFunction.getInstance().startLocation(mLocateListener, listener);
  }

  //停止定位
  private void stopLocation()
  {
    LocationFunction.getInstance().removeLocateListener(mLocateListener);
    LocationFunction.getInstance().stopLocation(mLocateListener);

  }

  //定位监听
  private LocateListener mLocateListener = new LocateListener()
  {
    @Override
    public void LocationChanged(AMapLocation location)
    {
      // Each non-null fix turns following back on before it is handled.
      if (location != null)
      {
        mapFunction.setOnMapTouchListener(true);
        onLocateSuccess(location);
      }
    }
  };

  //定位成功回调
  public void onLocateSuccess(AMapLocation location)
  {
    //位置是否移动超过50米
    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    if( location!=null || last_latlng==null){
      // A fix more than 50 m from the last accepted point becomes the new reference and sets
      // bInitLocation, so moving over 50 m recenters the map and queries again; smaller moves only
      // update the marker.
      if( IsDistanceMoreOneMile(last_latlng,latLng)){
        last_latlng=latLng;
        bInitLocation=true;
      }
    }

    if (marker != null)
    {
      marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
    }


    // The flag is cleared, then the camera is forced to the fix even if following is off, and
    // parks around it are queried.
    if(bInitLocation){//定位点设置为中心，附近搜索
      bInitLocation=false;
      mapFunction.setMapLocationMove(location.getLatitude(), location.getLongitude());
      if(mOnQueryParksByRegionListener!=null){
        mOnQueryParksByRegionListener.onQueryParks(location.getLatitude(),location.getLongitude());
      }
    }
  }


  /*====================== overried method ===================*/
  @Override
  public void activate(OnLocationChangedListener listener)
  {
    // Called by the map when its location layer is enabled; location updates start with the map's
    // listener.
    startLocation(listener);
  }

  @Override
  public void deactivate()
  {
    stopLocation();
  }

  /**
   * 转动过程调用的方法
   */
  @Override
  public void onCameraChange(CameraPosition position)
  {
    // Runs many times during a move, so the center marker follows the camera target live.
    selLat =position.target.latitude;
    selLng =position.target.longitude;
    //改变中心点
    if(mCenterMarker!=null){
          mCenterMarker.setPosition(new LatLng(selLat, selLng));
    }
  }

  /**
   * 转动结束后调用的方法
   */
  @Override
  public void onCameraChangeFinish(CameraPosition position)
  {
    // Without a context nothing is queried.
    if( context ==null){
      return;
    }
    // While bInitLocation is set a finished move starts no query, because the next location fix
    // will recenter and query.
    if( !bInitLocation ){ //非首次移动，只是移动，没有进行定位操作
        double lat = position.target.latitude;
        double lon = position.target.longitude;
        if(mOnQueryParksByRegionListener!=null){
          mOnQueryParksByRegionListener.onQueryParks(lat,lon);
        }
    }
  }

  /**
   * Optional; while null, no park queries are sent.
   */
  private OnQueryParksByRegionListener mOnQueryParksByRegionListener =null;
  public void  setOnQueryParksByRegion(OnQueryParksByRegionListener which){
    mOnQueryParksByRegionListener =which;
  }
}
