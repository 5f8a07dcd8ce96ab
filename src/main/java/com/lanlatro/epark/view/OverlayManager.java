/*
 * Base class for a set of Baidu map overlays. Subclasses return OverlayOptions from
 * getOverlayOptions. addToMap turns them into live Overlay objects and remembers them, so
 * removeFromMap can take off exactly these overlays and zoomToSpan can fit the camera to their
 * points. zoomToSpan therefore only has an effect after addToMap has added at least one overlay.
 */
package com.lanlatro.epark.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图覆盖物管理：子类给出要画的覆盖物，addToMap把它们画到地图上（先清掉上次画的），
 * zoomToSpan把地图缩放到能看到全部覆盖物；覆盖物的点击由子类处理
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    protected BaiduMap mBaiduMap;
    /**
     * Holds the handles returned by addOverlay; removing overlays is only possible through these
     * handles.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 要添加到地图的覆盖物
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // The previous overlays are removed first, so calling addToMap again replaces the drawing
        // rather than duplicating it.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                mOverlayList.add(mBaiduMap.addOverlay(option));
            }
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * 缩放地图，使所有覆盖物都在视野内
     */
    public void zoomToSpan() {
        // With no map, or nothing added yet, the map view is left unchanged.
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoint = false;
        for (Overlay overlay : mOverlayList) {
            // Markers add their position to the bounds, and polylines add every point.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                hasPoint = true;
            } else if (overlay instanceof Polyline && ((Polyline) overlay).getPoints() != null) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                    hasPoint = true;
                }
            }
        }
        // The camera moves only if at least one point was collected, since empty bounds would be
        // meaningless.
        if (hasPoint) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
