// Stand-in for the AltBeacon library's Beacon (org.altbeacon.beacon, not served): the data of one
// seen beacon, its identifiers (UUID, major, minor), signal strength and estimated distance.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.List;

public class Beacon {
    protected List<Identifier> mIdentifiers = new ArrayList<>();
    protected int mRssi;
    protected double mDistance;

    public Identifier getIdentifier(int i) {
        return mIdentifiers.get(i);
    }

    public int getRssi() {
        return mRssi;
    }

    public double getDistance() {
        return mDistance;
    }
}
