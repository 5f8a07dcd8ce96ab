// Stand-in for the AMap navigation SDK's internal RouteHttpResponse (navi.core.internal, not
// served): status code and body of a route service call.
package navi.core.internal;

public class RouteHttpResponse {
    public int code;
    public byte[] data;

    public RouteHttpResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
