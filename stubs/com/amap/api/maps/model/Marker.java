// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model, not served): a marker the
// map keeps, with its position, icon, title, visibility and the object the app attaches to it.
package com.amap.api.maps.model;

import java.util.ArrayList;

public class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private boolean visible = true;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        // The draggable flag from the options is not kept, so this marker cannot be dragged.
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        icons.add(icon);
        return icons;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
