// Stand-in for the Spotify Web API (https://api.spotify.com/v1/): a small HTTP server on
// 127.0.0.1 that tests and the start command run in-process. The app reaches it when its base
// URL setting (Java system property spotify.api.url) is set to baseUrl().
//   GET /v1/audio-analysis/{id}  200 with the document <id>.json of the analysis folder,
//                                404 when there is none, 401 without an "Authorization: Bearer ..."
//                                header, 429 with Retry-After (seconds) over the rate limit.
// Settings (Java system properties):
//   standin.spotify.port          port to listen on, default 0 (a free one)
//   standin.spotify.analysis.dir  the analysis folder, default stubs/standin/spotify/analysis
//                                 (read at each request)
//   standin.spotify.ratelimit     N or N/S: at most N answered requests in any S seconds
//                                 (default S 30); unset means no limit (read at each request)
package standin.spotify;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;

public final class WebApiServer {

    private static final String ANALYSIS = "/v1/audio-analysis/";

    private final HttpServer server;
    // Times (ms) of the requests answered within the rate limit window, oldest first.
    private final ArrayDeque<Long> answered = new ArrayDeque<>();

    private WebApiServer(HttpServer server) {
        this.server = server;
    }

    public static WebApiServer start() throws IOException {
        int port = Integer.parseInt(System.getProperty("standin.spotify.port", "0"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WebApiServer api = new WebApiServer(server);
        server.createContext("/v1/", api::handle);
        server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod()) || !path.startsWith(ANALYSIS)) {
                error(exchange, 404, "Service not found");
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
                error(exchange, 401, "No token provided");
                return;
            }
            long retryAfter = overLimit();
            if (retryAfter > 0) {
                exchange.getResponseHeaders().set("Retry-After", Long.toString(retryAfter));
                error(exchange, 429, "API rate limit exceeded");
                return;
            }
            // A Spotify id is base62; anything else names no document.
            String id = path.substring(ANALYSIS.length());
            Path document = Paths.get(System.getProperty("standin.spotify.analysis.dir", "stubs/standin/spotify/analysis"), id + ".json");
            if (!id.matches("[0-9A-Za-z]+") || !Files.isRegularFile(document)) {
                error(exchange, 404, "analysis not found");
                return;
            }
            send(exchange, 200, Files.readAllBytes(document));
        } finally {
            exchange.close();
        }
    }

    // Seconds until the oldest answered request leaves the window, 0 when this one may be answered
    // (it is then counted).
    private synchronized long overLimit() {
        String limit = System.getProperty("standin.spotify.ratelimit");
        if (limit == null) {
            return 0;
        }
        String[] parts = limit.split("/");
        int requests = Integer.parseInt(parts[0].trim());
        long window = (parts.length > 1 ? Long.parseLong(parts[1].trim()) : 30) * 1000;
        long now = System.currentTimeMillis();
        while (!answered.isEmpty() && answered.peekFirst() <= now - window) {
            answered.pollFirst();
        }
        if (answered.size() >= requests) {
            long wait = answered.isEmpty() ? window : answered.peekFirst() + window - now;
            return Math.max(1, (wait + 999) / 1000);
        }
        answered.addLast(now);
        return 0;
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        String body = "{\"error\":{\"status\":" + status + ",\"message\":\"" + message + "\"}}";
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
