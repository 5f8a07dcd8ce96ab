/*
 * Declares a class with no fields or methods, so nothing here runs.
 */
package app.widget.empty;

public class EmptyStub {
}
