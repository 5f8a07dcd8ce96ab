/*
 * When run, calls HttpResponse.performRequest on the request given at construction.
 */
package app.http.response;

public class RequestRunnable implements Runnable {
    public final HttpResponse request;
    public RequestRunnable(HttpResponse request) {
        this.request = request;
    }
    @Override
    public void run() {
        HttpResponse.performRequest(request);
    }
}
