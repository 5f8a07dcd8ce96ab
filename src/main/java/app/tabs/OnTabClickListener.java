package app.tabs;

/**
 * Intercepts tab clicks.
 */
public interface OnTabClickListener {
    /**
     * This is called when an individual tab is clicked.
     *
     * @param pos the position of the clicked tab
     */
    public int onTabSelected(int pos);
}
