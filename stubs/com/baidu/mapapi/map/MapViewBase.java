/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the map view (MapView and TextureMapView). It holds the BaiduMap and places its children: those with MapViewLayoutParams in mapMode at their map point (Web Mercator at the current zoom), the others at their screen point. Touches go to the map's touch listener; a tap goes to the marker under it or the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public abstract class MapViewBase extends ViewGroup {
    private final BaiduMap map;
    private final BaiduMapOptions options;
    private float downX;
    private float downY;

    MapViewBase(Context context, AttributeSet attrs, BaiduMapOptions options) {
        super(context, attrs);
        this.options = options == null ? new BaiduMapOptions() : options;
        this.map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
        removeAllViews();
    }

    public void showZoomControls(boolean show) {
        options.zoomControlsEnabled = show;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.getMapStatus().zoom);
    }

    private double[] world(LatLng p) {
        double size = worldSize();
        double x = (p.longitude + 180) / 360 * size;
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    /** The screen point of a map point. */
    public int[] toScreen(LatLng p) {
        double[] c = world(map.getMapStatus().target);
        double[] w = world(p);
        return new int[]{(int) Math.round(w[0] - c[0] + getWidth() / 2.0), (int) Math.round(w[1] - c[1] + getHeight() / 2.0)};
    }

    /** The map point of a screen point. */
    public LatLng fromScreen(float sx, float sy) {
        double size = worldSize();
        double[] c = world(map.getMapStatus().target);
        double x = c[0] + sx - getWidth() / 2.0;
        double y = c[1] + sy - getHeight() / 2.0;
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(childSpec(lp.width, w), childSpec(lp.height, h));
        }
    }

    private static int childSpec(int size, int parent) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = 0;
            int y = 0;
            if (child.getLayoutParams() instanceof MapViewLayoutParams) {
                MapViewLayoutParams lp = (MapViewLayoutParams) child.getLayoutParams();
                int[] p;
                if (lp.layoutMode == MapViewLayoutParams.ELayoutMode.mapMode) {
                    p = toScreen(lp.position);
                } else {
                    p = lp.point != null ? new int[]{lp.point.x, lp.point.y} : new int[]{0, 0};
                }
                x = p[0] + lp.xOffset - (lp.alignX == MapViewLayoutParams.ALIGN_CENTER_HORIZONTAL ? w / 2 : 0);
                y = p[1] + lp.yOffset - (lp.alignY == MapViewLayoutParams.ALIGN_BOTTOM ? h : 0);
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    LatLng at = fromScreen(event.getX(), event.getY());
                    LatLng reach = fromScreen(event.getX() + 24 * getResources().getDisplayMetrics().density, event.getY());
                    map.onTap(at, LatLng.distance(at, reach));
                } else {
                    // The map moves only once, on release, by the whole drag. There is no pinch
                    // zoom, fling or rotation, all of which the real view handles.
                    LatLng from = fromScreen(downX, downY);
                    LatLng to = fromScreen(event.getX(), event.getY());
                    LatLng c = map.getMapStatus().target;
                    map.moveTo(new MapStatus(new LatLng(c.latitude + from.latitude - to.latitude,
                            c.longitude + from.longitude - to.longitude), map.getMapStatus().zoom));
                }
                return true;
            default:
                return true;
        }
    }
}
