/*
 * Callback through which clients report success, a data payload and a message.
 */
package app.nanjing.http;

public interface ResultListener {

    void onResult(boolean success, Object data, String errorMessage);
}
