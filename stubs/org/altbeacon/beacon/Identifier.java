// Stand-in for the AltBeacon library's Identifier (org.altbeacon.beacon, not served): one beacon
// identifier, shown as its text form.
package org.altbeacon.beacon;

public class Identifier {
    private final String mValue;

    public Identifier(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
