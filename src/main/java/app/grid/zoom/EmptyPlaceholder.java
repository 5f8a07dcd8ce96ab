/*
 * Declares a class with no fields, methods or constructor of its own.
 */
package app.grid.zoom;

public class EmptyPlaceholder {
}
