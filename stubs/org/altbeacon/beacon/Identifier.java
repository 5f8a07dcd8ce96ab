/*
 * Stand-in for AltBeacon's Identifier (org.altbeacon:android-beacon-library, not served): one
 * identifier of a beacon, printed as its value.
 */
package org.altbeacon.beacon;

public class Identifier {
    private final String value;

    public Identifier(String value) {
        this.value = value;
    }

    /**
     * Gives the string as passed; AltBeacon prints a UUID in lower case and a two-byte identifier
     * in decimal.
     */
    @Override
    public String toString() {
        return value;
    }
}
