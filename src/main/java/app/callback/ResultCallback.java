/*
 * Generic one-method callback; the reply handlers in this package implement it with HttpResponse.
 */
package app.callback;

/**
 * Receives the outcome of an asynchronous call, e.g. a finished request.
 */
public interface ResultCallback<T> {
    void callback(T t);
}
