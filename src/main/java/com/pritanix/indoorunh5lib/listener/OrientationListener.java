/*
 * Receives each new orientation reading as an array of floats.
 */
package com.pritanix.indoorunh5lib.listener;

public interface OrientationListener {
    void onOrientationChange(float[] values);
}
