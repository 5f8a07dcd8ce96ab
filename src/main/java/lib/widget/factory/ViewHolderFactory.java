/*
 * Generic over the holder type, so one interface serves any pager or list adapter.
 */
package lib.widget.factory;

/**
 * Makes a new holder each time a pager or list needs one for a page or item.
 */
public interface ViewHolderFactory<T> {
    T create();
}
