/*
 * Sorts map entries whose values are ScoredItem objects by score, highest first; the raw compare
 * casts both arguments and delegates to compareEntries.
 */
package app.inapp;

import app.model.ScoredItem;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their value's score, highest first.
public final class EntryValueComparator implements Comparator {

    @Override
    public int compare(Object mapEntry1, Object mapEntry2) {
        return compareEntries((Map.Entry<String, ScoredItem>) mapEntry1, (Map.Entry<String, ScoredItem>) mapEntry2);
    }

    public int compareEntries(Map.Entry<String, ScoredItem> mapEntry1, Map.Entry<String, ScoredItem> mapEntry2) {
        // Testing the second entry against the first reverses natural order: scores 5 and 3 yield
        // -1, so the entry scoring 5 sorts first.
        if (mapEntry2.getValue().score > mapEntry1.getValue().score) {
            return 1;
        } else if (mapEntry2.getValue().score < mapEntry1.getValue().score) {
            return -1;
        } else {
            return 0;
        }
    }
}
