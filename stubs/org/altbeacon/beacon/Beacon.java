/*
 * Stand-in for AltBeacon's Beacon (org.altbeacon:android-beacon-library, not served; only the
 * maker's indoor library uses it): a beacon seen in a scan, with its identifiers (uuid, major,
 * minor), signal strength and estimated distance in metres.
 */
package org.altbeacon.beacon;

import java.util.Arrays;
import java.util.List;

public class Beacon {
    private final List<Identifier> identifiers;
    private final int rssi;
    private final double distance;

    public Beacon(String uuid, int major, int minor, int rssi, double distance) {
        this.identifiers = Arrays.asList(new Identifier(uuid), new Identifier(String.valueOf(major)),
                new Identifier(String.valueOf(minor)));
        this.rssi = rssi;
        this.distance = distance;
    }

    public Identifier getIdentifier(int i) {
        return identifiers.get(i);
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * getDistance gives this fixed value here; AltBeacon estimates it from the averaged RSSI and
     * the beacon's transmit power.
     */
    public double getDistance() {
        return distance;
    }
}
