/*
 * Declares a class with no fields or methods, and it holds no code.
 */
package app.widget.stub;

public class PlaceholderStub {
}
