/*
 * Stand-in for the Baidu location SDK (old API; native, not served): told each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Places near the fix; this stand-in reports none. */
    default void onReceivePoi(BDLocation location) {
    }
}
