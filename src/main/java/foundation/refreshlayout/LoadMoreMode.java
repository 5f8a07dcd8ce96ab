/*
 * Pairs each mode with its attribute integer, and maps an integer back to a mode.
 */
package foundation.refreshlayout;

/**
 * How a list starts loading its next page: only when the footer is clicked, or also when it is
 * scrolled to the bottom. The int values are those of the loadMoreMode attribute.
 */
public enum LoadMoreMode {
    CLICK(0),
    SCROLL(1);

    public final int value;

    LoadMoreMode(int value) {
        this.value = value;
    }

    /**
     * An unknown value falls back to SCROLL, the default mode.
     */
    public static LoadMoreMode mapIntToValue(int value) {
        // Searches the two values in order. For example, 0 gives CLICK, 1 gives SCROLL, and 5 also
        // gives SCROLL.
        for (LoadMoreMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return SCROLL;
    }
}
