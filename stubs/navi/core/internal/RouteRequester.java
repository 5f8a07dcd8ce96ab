// Stand-in for the AMap navigation SDK's internal RouteRequester (navi.core.internal, not served):
// posts the engine's request parameters to the route service URL.
package navi.core.internal;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RouteRequester {
    /**
     * Returns null when the service cannot be reached.
     */
    public static RouteHttpResponse request(Context context, String url, String params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write((params == null ? "" : params).getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new RouteHttpResponse(code, body.toByteArray());
        } catch (Exception e) {
            ErrorReporter.report(e, "RouteRequester", "request");
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
