/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): where a child view of the map view stands: at a map point (mapMode) or a screen point.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public enum ELayoutMode {
        mapMode, absoluteMode
    }

    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_BOTTOM = 16;

    public final ELayoutMode layoutMode;
    public final LatLng position;
    public final Point point;
    public final int xOffset;
    public final int yOffset;
    public final int alignX;
    public final int alignY;

    MapViewLayoutParams(Builder b) {
        super(b.width, b.height);
        layoutMode = b.layoutMode;
        position = b.position;
        point = b.point;
        xOffset = b.xOffset;
        yOffset = b.yOffset;
        alignX = b.alignX;
        alignY = b.alignY;
    }

    public static final class Builder {
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private LatLng position;
        private Point point;
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private int xOffset;
        private int yOffset;
        private int alignX = ALIGN_CENTER_HORIZONTAL;
        private int alignY = ALIGN_BOTTOM;

        public Builder layoutMode(ELayoutMode mode) {
            this.layoutMode = mode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder xOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public MapViewLayoutParams build() {
            if (layoutMode == ELayoutMode.mapMode && position == null) {
                throw new IllegalStateException("mapMode needs a position");
            }
            return new MapViewLayoutParams(this);
        }
    }
}
