/*
 * Empty class with no fields or methods and no behaviour of its own.
 */
package app.widget;

public class EmptyMarker {

}
