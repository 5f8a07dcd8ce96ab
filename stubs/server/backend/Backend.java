/*
 * Stand-in for the app's backend hosts (app/http/response/ApiUrls.java: the share API over HTTPS, the
 * system/data API, the district pk host), which can't be had here. It listens on 127.0.0.1 only: the
 * hosts file beside this file (-Djdk.net.hosts.file) points the code's host names here, and the build's
 * self-signed certificate (target/stub-server.p12, trusted through -Djavax.net.ssl.trustStore) serves HTTPS.
 * The system/data host is served by OkHttp's MockWebServer: the file host's pictures are asked for at "//fs/image",
 * which the JDK's own server refuses before any handler sees it (17.0.21 and later).
 * State is in memory; each job's endpoints are registered by route classes in this package.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpPrincipal;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend {

    /** One request as a route sees it: path, query and form/JSON parameters merged, raw body, headers. */
    public static class Request {
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final HttpExchange exchange;
        /** The body's bytes as sent (multipart uploads carry binary files). */
        public byte[] bytes;

        Request(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.trim().startsWith("{")) {
                Map<?, ?> json = new Gson().fromJson(body, Map.class);
                for (Map.Entry<?, ?> e : json.entrySet()) {
                    Object v = e.getValue();
                    params.put(String.valueOf(e.getKey()), v instanceof Double && (Double) v == Math.rint((Double) v)
                            ? String.valueOf(((Double) v).longValue()) : String.valueOf(v));
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            return params.get(name);
        }
    }

    /** The accounts all routes share. */
    public final Accounts accounts = new Accounts();
    /** Keyed by path or "method:name"; a key ending in "/*" also serves every path below it (ids in the path). */
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>() {
        @Override
        public Function<Request, Object> get(Object key) {
            Function<Request, Object> handler = super.get(key);
            for (String k = String.valueOf(key); handler == null && k.lastIndexOf('/') > 0; ) {
                k = k.substring(0, k.lastIndexOf('/'));
                handler = super.get(k + "/*");
            }
            return handler;
        }
    };
    private HttpsServer https;
    private MockWebServer http;
    /** Held so that its level stays: MockWebServer logs every request at INFO. */
    private static final java.util.logging.Logger MOCK_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    /**
     * Registers a handler for a path (the share and pk hosts) or a system/data method ("method:appLogin"). A key two
     * jobs share (the file host's "/image") asks the later handler first, the earlier one when it answers null.
     */
    public Backend route(String key, Function<Request, Object> handler) {
        routes.merge(key, handler, (earlier, later) -> r -> {
            Object answer = later.apply(r);
            return answer != null ? answer : earlier.apply(r);
        });
        return this;
    }

    public Backend start() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.start();
        MOCK_LOG.setLevel(java.util.logging.Level.WARNING);
        http = new MockWebServer();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Exchange exchange = new Exchange(request);
                try {
                    handle(exchange);
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                return exchange.response;
            }
        });
        http.start(loopback, 9070);
        return this;
    }

    public void stop() {
        if (https != null) https.stop(0);
        try {
            if (http != null) http.shutdown();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** One MockWebServer request seen as the JDK server's exchange, so that handle and the routes serve both hosts alike. */
    private static class Exchange extends HttpExchange {
        private final RecordedRequest request;
        private final Headers requestHeaders = new Headers();
        private final Headers responseHeaders = new Headers();
        private final Map<String, Object> attributes = new LinkedHashMap<>();
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final MockResponse response = new MockResponse();
        private int code = -1;

        Exchange(RecordedRequest request) {
            this.request = request;
            for (String name : request.getHeaders().names()) requestHeaders.put(name, request.getHeaders().values(name));
        }

        @Override public Headers getRequestHeaders() { return requestHeaders; }
        @Override public Headers getResponseHeaders() { return responseHeaders; }
        // A path starting "//" is read as the JDK server read it: "//fs/image" is authority "fs" and path "/image".
        @Override public URI getRequestURI() { return URI.create(request.getPath()); }
        @Override public String getRequestMethod() { return request.getMethod(); }
        @Override public HttpContext getHttpContext() { return null; }
        @Override public InputStream getRequestBody() { return new ByteArrayInputStream(request.getBody().readByteArray()); }
        @Override public OutputStream getResponseBody() { return body; }
        @Override public InetSocketAddress getRemoteAddress() { return null; }
        @Override public int getResponseCode() { return code; }
        @Override public InetSocketAddress getLocalAddress() { return null; }
        @Override public String getProtocol() { return "HTTP/1.1"; }
        @Override public Object getAttribute(String name) { return attributes.get(name); }
        @Override public void setAttribute(String name, Object value) { attributes.put(name, value); }
        @Override public void setStreams(InputStream in, OutputStream out) { }
        @Override public HttpPrincipal getPrincipal() { return null; }

        @Override
        public void sendResponseHeaders(int code, long length) {
            this.code = code;
            response.setResponseCode(code);
            for (Map.Entry<String, java.util.List<String>> e : responseHeaders.entrySet()) {
                for (String value : e.getValue()) response.addHeader(e.getKey(), value);
            }
        }

        @Override
        public void close() {
            response.setBody(new Buffer().write(body.toByteArray()));
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/stub-server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            exchange.setAttribute("bytes", buffer.toByteArray());
            Request request = new Request(exchange, buffer.toString(StandardCharsets.UTF_8));
            request.bytes = buffer.toByteArray();
            String method = request.get("method");
            Function<Request, Object> handler = request.path.endsWith("/system/data") && method != null
                    ? routes.get("method:" + method) : routes.get(request.path);
            if (handler == null) System.err.println("backend: no route for " + request.path + " " + request.params);
            Object answer = handler == null ? null : handler.apply(request);
            if (System.getProperty("backend.trace") != null) System.err.println("backend: " + request.path + " " + request.params + " -> " + new Gson().toJson(answer));
            byte[] bytes;
            String type = "application/json;charset=utf-8";
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String && ((String) answer).startsWith("<")) {
                bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(handler == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }
}
