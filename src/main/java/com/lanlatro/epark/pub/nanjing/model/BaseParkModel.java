/*
 * Holds one park's name, its coordinates as strings and an int type. type is the only field with a
 * setter, so it can be changed after the object is filled.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * A park on the map or in a search result. Coordinates arrive as text and may hold spaces.
 */
public class BaseParkModel implements Serializable {

    public String name;
    public String latitude;
    public String longitude;
    public int type;

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
