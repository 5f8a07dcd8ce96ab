/*
 * Holds one beacon reading (major and minor numbers, signal strength, estimated distance), built
 * empty or from an AltBeacon Beacon, and sorts readings by major then minor.
 */
package com.pritanix.indoorunh5lib.bean;

import android.support.annotation.NonNull;

import org.altbeacon.beacon.Beacon;

public class IBeacon implements Comparable<IBeacon>{
    public static int DEFAULTTMES = 1;
    public int times = DEFAULTTMES;
    public int major;
    public int minor;
    public int rssi;
    public double accuracy;

    public IBeacon() {
    }

    /**
     * Identifiers 1 and 2 are read as decimal text, so Integer.parseInt throws
     * NumberFormatException if either is not.
     */
    public IBeacon(Beacon beacon) {
        major = Integer.parseInt(beacon.getIdentifier(1).toString());
        minor = Integer.parseInt(beacon.getIdentifier(2).toString());
        rssi = beacon.getRssi();
        accuracy = beacon.getDistance();
    }

    /**
     * Only major and minor count, so two readings of one beacon with different rssi compare as 0.
     */
    @Override
    public int compareTo(@NonNull IBeacon o) {
        if (major < o.major) {
            return -1;
        } else if (major > o.major) {
            return 1;
        } else {
            if (minor < o.minor) {
                return -1;
            } else if (minor > o.minor) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
