/*
 * Empty class with no fields or methods; it holds no state and has no behavior.
 */
package app.widget.tag;

public class TagAdapterMarker {
}
