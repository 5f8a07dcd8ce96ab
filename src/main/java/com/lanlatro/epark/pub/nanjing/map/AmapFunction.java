/*
 * Wraps the AMap taken from a TextureMapView: the constructor reads the map once and, when a
 * LocationSource is given, turns on the my-location layer fed by that source. Later calls move or
 * zoom the camera, toggle traffic and zoom controls, and add or clear markers, all through the
 * shared aMapManage field. followMove gates only setMapLocation, so callers that want the camera
 * to follow location updates set it with setOnMapTouchListener, while setMapLocationMove moves
 * regardless.
 */
package com.lanlatro.epark.pub.nanjing.map;

import android.graphics.Color;
import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * @ClassName AmapFunction
 * @Description 地图事务类
 */
public class AmapFunction
{
  /*为false时setMapLocation不再移动地图*/
  private boolean followMove = true;
  public final static float zoo = 16;
  /**
   * Map handle read from the view in initialization; the map methods below use it, and clearAmap
   * sets it to null.
   */
  private AMap aMapManage;
  private TextureMapView mGaldeLioMapView;
  //定位数据源
  private LocationSource locationSource;

  /**
   * Both fields are stored before initialization runs, because initialization and setupMap read
   * them.
   */
  public AmapFunction(TextureMapView mGaldeLioMapView, LocationSource locationSource)
  {
    this.mGaldeLioMapView = mGaldeLioMapView;
    this.locationSource = locationSource;
    initialization();
  }

  /**
   * Drops only this wrapper's reference to the map; the view and its overlays are left as they
   * are.
   */
  public void clearAmap()
  {
    aMapManage = null;
  }

  //初始化高德地图
  private void initialization()
  {
    // A non-null handle means setup already happened, so the map is read and configured only while
    // the handle is null.
    if (aMapManage == null)
    {
      if (mGaldeLioMapView != null)
      {
        aMapManage = mGaldeLioMapView.getMap();
      }
      // Location settings are applied straight after the handle is obtained.
      setupMap();
    }
  }

  //设置默认地图
  public void setupMap()
  {
    // Without a location source the my-location layer stays off and none of the style below is
    // applied.
    if (locationSource != null)
    {
      //设置地图监听
      aMapManage.setLocationSource(locationSource);
      MyLocationStyle style = new MyLocationStyle();
      // Location updates are requested every 2000 ms.
      style.interval(2000);
      // Alpha 0 in both colors makes the accuracy circle's border and fill invisible around the
      // location dot.
      style.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
      style.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
      style.myLocationType(5);//设置定位蓝点的Style
      aMapManage.setMyLocationStyle(style);

      // The built-in locate button is hidden; GaldeLioToMapUi provides its own imgLocate button
      // for this.
      aMapManage.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
      //显示定位层并且可以触发定位
      aMapManage.setMyLocationEnabled(true);
      aMapManage.setMyLocationType(1);
    }
  }

  public void setTrafficEnabled(boolean status)
  {
    aMapManage.setTrafficEnabled(status);
  }

  /*设置缩放大小*/
  public void setZooTo(float zoomTo)
  {
    aMapManage.moveCamera(CameraUpdateFactory.zoomTo(zoomTo));
  }

  //followMove为true时，把地图中心移到给定的经纬度
  public void setMapLocation(double lat, double lng)
  {
    LatLng latLng = new LatLng(lat, lng);
    // When followMove is false the position is dropped, so the camera stays where the user left
    // it.
    if (followMove)
    {
      aMapManage.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
      aMapManage.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
  }

  /**
   * Same camera move as setMapLocation but ignores followMove; GaldeLioToMapUi uses it for the
   * initial center and for recentering on a new location fix.
   */
  public void setMapLocationMove(double lat, double lng)
  {
    LatLng latLng = new LatLng(lat, lng);
    aMapManage.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    aMapManage.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
  }

  public void clearMarker()
  {
    if (aMapManage != null)
    {
      // Passing true removes markers and overlays while keeping the my-location layer.
      aMapManage.clear(true);
    }
  }

  //获取当前定位信息
  public Location getMyLocate()
  {
    return aMapManage.getMyLocation();
  }

  public void setUiZoom(boolean flag)
  {
    aMapManage.getUiSettings().setZoomControlsEnabled(flag);    // 设置默认缩放按钮是否显示
  }

  /**
   * 设置setMapLocation是否移动地图
   * @param flag 是否在下一次自动移动到当前位置
   */
  public void setOnMapTouchListener(boolean flag)
  {
    // Only sets followMove; no listener is registered.
    followMove=flag;
  }

  /**
   * 添加标记
   */
  public Marker addMarker(double lat, double lng, boolean isDrag, Object value, BitmapDescriptor bitmapDescriptor)
  {
    MarkerOptions options = new MarkerOptions();
    options.draggable(isDrag);//是否可以拖拽
    options.position(new LatLng(lat, lng));
    options.icon(bitmapDescriptor);
    // The value is attached to the marker so callers can get the data item back from it later,
    // e.g. the park model in GaldeLioToMapUi.addData.
    Marker marker = aMapManage.addMarker(options);
    marker.setObject(value);//自定义对象
    return marker;
  }

  /**
   * 添加带标题的标记
   */
  public Marker addMarker(String title, double lat, double lng, boolean isDrag, Object value, BitmapDescriptor bitmapDescriptor)
  {
    // Same as the untitled overload, plus a title for the marker's info window.
    MarkerOptions options = new MarkerOptions();
    options.draggable(isDrag);
    options.position(new LatLng(lat, lng));
    options.title(title);
    options.icon(bitmapDescriptor);
    Marker marker = aMapManage.addMarker(options);
    marker.setObject(value);
    return marker;
  }

  public AMap getAMapManage()
  {
    return aMapManage;
  }
}
