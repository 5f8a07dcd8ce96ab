/*
 * An unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package foundation.api;

/**
 * A request the API layer cannot make, e.g. one with an HTTP method it does not support.
 */
public class RestApiException extends RuntimeException {

    public RestApiException(String message) {
        super(message);
    }
}
