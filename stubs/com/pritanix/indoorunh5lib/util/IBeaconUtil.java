/*
 * Stand-in for the missing part of the maker's indoor-location library (com.pritanix.indoorunh5lib):
 * the beacons of one scan as the string the indoor page's doLocate takes, a JSON array of
 * {major, minor, rssi, accuracy} ordered by major and minor.
 */
package com.pritanix.indoorunh5lib.util;

import com.pritanix.indoorunh5lib.bean.IBeacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IBeaconUtil {

    public static String toLocateString(List<IBeacon> beacons) {
        List<IBeacon> sorted = new ArrayList<>(beacons == null ? Collections.<IBeacon>emptyList() : beacons);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder("[");
        for (IBeacon b : sorted) {
            if (sb.length() > 1) sb.append(',');
            sb.append(String.format(Locale.US, "{\"major\":%d,\"minor\":%d,\"rssi\":%d,\"accuracy\":%.2f}",
                    b.major, b.minor, b.rssi, b.accuracy));
        }
        return sb.append(']').toString();
    }
}
