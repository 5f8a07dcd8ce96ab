/*
 * Pairs a display name with an int icon for one grid tile; both are set once in the constructor
 * and read through getters.
 */
package com.lanlatro.epark.pub.nanjing.model;

/**
 * A shortcut tile of the home grid: its name and icon.
 */
public class SubjectModel {

    public String name;
    public int icon;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public SubjectModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
