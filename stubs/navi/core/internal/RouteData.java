// Stand-in for the AMap navigation SDK's internal RouteData (navi.core.internal, not served): the
// answer to one route request, null data when it failed.
package navi.core.internal;

public class RouteData {
    public int requestId;
    public byte[] data;

    public RouteData(int requestId, byte[] data) {
        this.requestId = requestId;
        this.data = data;
    }
}
