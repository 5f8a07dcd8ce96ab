/*
 * createCode maps a numeric server code to one of the three outcomes.
 */
package foundation.enums;

/**
 * Outcome of an API call as read from the server's code: 200 is success, any other code is
 * unknown. UnCompatible marks an answer the app cannot use; no server code maps to it.
 */
public enum RestApiCode {
    RestApi_OK,
    RestApi_UnCompatible,
    RestApi_Unknown;

    public static RestApiCode createCode(int code) {
        // Example: 200 gives RestApi_OK, while 404 or 0 gives RestApi_Unknown.
        return code == 200 ? RestApi_OK : RestApi_Unknown;
    }
}
