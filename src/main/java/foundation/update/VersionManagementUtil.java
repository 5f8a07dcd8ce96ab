/*
 * getVersion delegates to AppUtils for the installed version name. VersionComparison splits two
 * names on dots and compares them part by part, using toNumber on each part.
 */
package foundation.update;

import android.content.Context;

import app.util2.AppUtils;

/**
 * Installed version name, and comparison of dotted version names.
 */
public class VersionManagementUtil {

    public static String getVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    /**
     * 1 when version1 is newer than version2, -1 when older, 0 when equal or either is empty.
     * Parts are compared as numbers, e.g. "1.10.0" is newer than "1.9"; a missing part counts
     * as 0.
     */
    public static int VersionComparison(String version1, String version2) {
        // Null or blank on either side returns 0, the same as equal versions.
        if (version1 == null || version2 == null || version1.trim().isEmpty() || version2.trim().isEmpty()) {
            return 0;
        }
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        // Loops over the longer list. Example: "1.2" against "1.2.0" compares 1 with 1, 2 with 2
        // and 0 with 0, then returns 0.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long part1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            long part2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (part1 != part2) {
                // The first differing part decides, and later parts are never read.
                return part1 > part2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * The leading digits of a part, e.g. "3-beta" counts as 3.
     */
    public static long toNumber(String part) {
        int end = 0;
        // Stops after 18 digits, so the value always fits in a long. A 20-digit part keeps only
        // its first 18.
        while (end < part.length() && Character.isDigit(part.charAt(end)) && end < 18) {
            end++;
        }
        // A part with no leading digit counts as 0, for example "rc1", or the empty part in
        // "1..2".
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
