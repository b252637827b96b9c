// Stand-in for a Philips Hue bridge (a device) and for the Hue N-UPnP discovery host; not the real
// ones. One port on 127.0.0.1 (setting hue.bridge.port, a free one when unset) answers plain HTTP and
// HTTPS (a certificate made at start with the JDK's keytool):
//   GET /                  the N-UPnP list, naming this bridge as 127.0.0.1:<port>
//   GET /description.xml   the bridge description
//   POST /linkbutton       presses the link button for 30 s (setting hue.bridge.linkbutton=true keeps it pressed)
//   /api/...               the bridge's REST API: push-link user creation (POST /api), lights, groups,
//                          light states and the streaming switch of an entertainment group
// Lights and groups come from bridge.json beside this file (setting hue.bridge.data). Every light state
// and streaming switch it receives is recorded; getLightStates/printLightStates give the record.
package standin.hue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HueBridgeStandIn {
    private static final long LINK_BUTTON_MS = 30_000;
    private static final int MAX_RECORDS = 10_000;
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final Map<String, Object> config;
    private final Map<String, Object> lights;
    private final Map<String, Object> groups;
    private final Set<String> users = new HashSet<>();
    private final Deque<String> records = new ArrayDeque<>();
    private final SecureRandom random = new SecureRandom();
    private final long startedAt = System.currentTimeMillis();
    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private long linkButtonUntil;

    public static HueBridgeStandIn start() throws IOException {
        return new HueBridgeStandIn();
    }

    @SuppressWarnings("unchecked")
    private HueBridgeStandIn() throws IOException {
        Path data = Paths.get(System.getProperty("hue.bridge.data", "stubs/standin/hue/bridge.json"));
        Map<String, Object> bridge = (Map<String, Object>) whole(JSON.fromJson(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)));
        config = (Map<String, Object>) bridge.get("config");
        lights = (Map<String, Object>) bridge.get("lights");
        groups = (Map<String, Object>) bridge.get("groups");

        // The JDK's server then answers without waiting on delayed acknowledgements (read once per run).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        http.start();
        https.start();
        front = new ServerSocket(Integer.getInteger("hue.bridge.port", 0), 50, LOOPBACK);
        Thread acceptor = new Thread(this::accept, "hue-bridge-standin");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * The bridge's address as the N-UPnP list gives it: 127.0.0.1 with this port.
     */
    public String getAddress() {
        return LOOPBACK.getHostAddress() + ":" + front.getLocalPort();
    }

    /**
     * The value for the app's N-UPnP setting (hue.discovery.url).
     */
    public String getDiscoveryUrl() {
        return "http://" + getAddress() + "/";
    }

    public synchronized void pressLinkButton() {
        linkButtonUntil = System.currentTimeMillis() + LINK_BUTTON_MS;
    }

    public synchronized List<String> getLightStates() {
        return new ArrayList<>(records);
    }

    public void printLightStates(PrintStream out) {
        for (String record : getLightStates()) {
            out.println(record);
        }
    }

    public void stop() throws IOException {
        front.close();
        http.stop(0);
        https.stop(0);
    }

    private void accept() {
        while (true) {
            Socket client;
            try {
                client = front.accept();
            } catch (IOException e) {
                return; // stop() closed the port
            }
            Thread forwarder = new Thread(() -> forward(client), "hue-bridge-standin connection");
            forwarder.setDaemon(true);
            forwarder.start();
        }
    }

    // Both protocols share the one port: the first byte of a TLS connection is a handshake record (0x16).
    private void forward(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            // One port here carries both plain HTTP and TLS, told apart by the first byte, whereas
            // a real bridge answers HTTP on port 80 and HTTPS on port 443.
            int port = (first == 0x16 ? https : http).getAddress().getPort();
            try (Socket server = new Socket(LOOPBACK, port)) {
                // Without this, small requests wait on delayed acknowledgements at each hop.
                socket.setTcpNoDelay(true);
                server.setTcpNoDelay(true);
                server.getOutputStream().write(first);
                Thread upstream = new Thread(() -> pump(in, server), "hue-bridge-standin upstream");
                upstream.setDaemon(true);
                upstream.start();
                pump(server.getInputStream(), socket);
            }
        } catch (IOException e) {
            // the client or the server side closed the connection
        }
    }

    private static void pump(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (method.equals("GET") && path.equals("/")) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", config.get("bridgeid"));
                // This address carries the port, unlike the real discovery list, whose
                // internalipaddress is a bare IP address.
                entry.put("internalipaddress", getAddress());
                respond(exchange, 200, "application/json", JSON.toJson(Collections.singletonList(entry)));
            } else if (method.equals("GET") && path.equals("/description.xml")) {
                respond(exchange, 200, "text/xml", description());
            } else if (method.equals("POST") && path.equals("/linkbutton")) {
                // A real bridge has no such path; its link button is a physical button on the
                // device.
                pressLinkButton();
                respond(exchange, 200, "application/json", "[{\"success\":{\"/config/linkbutton\":true}}]");
            } else if (path.equals("/api") || path.startsWith("/api/")) {
                respond(exchange, 200, "application/json", api(method, path, body));
            } else {
                respond(exchange, 404, "text/plain", "not found");
            }
        } finally {
            exchange.close();
        }
    }

    private String description() {
        // Only four device fields are given here, while a real bridge's description.xml also
        // carries elements such as URLBase, serialNumber and UDN.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<device>\n"
                + "<friendlyName>" + config.get("name") + " (" + LOOPBACK.getHostAddress() + ")</friendlyName>\n"
                + "<manufacturer>" + config.get("manufacturer") + "</manufacturer>\n"
                + "<modelDescription>" + config.get("modelDescription") + "</modelDescription>\n"
                + "<modelName>" + config.get("modelName") + "</modelName>\n"
                + "</device>\n"
                + "</root>\n";
    }

    // parts: "", "api", user, resource, id, "state"
    @SuppressWarnings("unchecked")
    private String api(String method, String path, String body) {
        String[] parts = path.split("/");
        if (parts.length <= 2) {
            Object request = parse(body);
            if (!method.equals("POST") || !(request instanceof Map) || !(((Map<String, Object>) request).get("devicetype") instanceof String)) {
                return error(5, "/", "invalid/missing parameters in body");
            }
            if (!Boolean.getBoolean("hue.bridge.linkbutton") && System.currentTimeMillis() >= linkButtonUntil) {
                return error(101, "", "link button not pressed");
            }
            // A generateclientkey field in the request is ignored here and no clientkey is
            // returned, unlike a real bridge, which returns one for use with entertainment
            // streaming.
            byte[] bytes = new byte[20];
            random.nextBytes(bytes);
            String username = HexFormat.of().formatHex(bytes);
            users.add(username);
            return JSON.toJson(Collections.singletonList(Collections.singletonMap("success", Collections.singletonMap("username", username))));
        }
        String resource = path.substring(("/api/" + parts[2]).length());
        if (!users.contains(parts[2])) {
            return error(1, resource, "unauthorized user");
        }
        if (method.equals("GET") && resource.equals("/lights")) {
            return JSON.toJson(lights);
        }
        if (method.equals("GET") && resource.equals("/groups")) {
            return JSON.toJson(groups);
        }
        // Any keys and values in the body are stored as sent, unlike a real bridge, which checks
        // each attribute's type and range and answers errors for those it rejects.
        if (method.equals("PUT") && parts.length == 6 && parts[3].equals("lights") && parts[5].equals("state") && lights.containsKey(parts[4])) {
            Map<String, Object> state = (Map<String, Object>) ((Map<String, Object>) lights.get(parts[4])).get("state");
            return change(resource, state, body, "light " + parts[4]);
        }
        if (method.equals("PUT") && parts.length == 5 && parts[3].equals("groups") && groups.containsKey(parts[4])) {
            Map<String, Object> group = (Map<String, Object>) groups.get(parts[4]);
            Object request = parse(body);
            if (!(request instanceof Map) || !(((Map<String, Object>) request).get("stream") instanceof Map) || !(group.get("stream") instanceof Map)) {
                return error(6, resource, "parameter not available");
            }
            // Switching streaming on only stores and records the value here; no DTLS listener is
            // opened on UDP port 2100 as on a real bridge.
            return change(resource + "/stream", (Map<String, Object>) group.get("stream"), JSON.toJson(((Map<String, Object>) request).get("stream")), "group " + parts[4] + " stream");
        }
        return error(3, resource, "resource, " + resource + ", not available");
    }

    // Writes each value of the body into target, records the body and answers one success per value.
    @SuppressWarnings("unchecked")
    private String change(String address, Map<String, Object> target, String body, String what) {
        Object request = parse(body);
        if (!(request instanceof Map)) {
            return error(2, address, "body contains invalid json");
        }
        List<Object> success = new ArrayList<>();
        for (Map.Entry<String, Object> value : ((Map<String, Object>) request).entrySet()) {
            target.put(value.getKey(), value.getValue());
            success.add(Collections.singletonMap("success", Collections.singletonMap(address + "/" + value.getKey(), value.getValue())));
        }
        records.add(String.format("%6d ms  %-15s %s", System.currentTimeMillis() - startedAt, what, body.trim()));
        if (records.size() > MAX_RECORDS) {
            records.removeFirst();
        }
        return JSON.toJson(success);
    }

    private static Object parse(String body) {
        try {
            return whole(JSON.fromJson(body));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String error(int type, String address, String description) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("type", type);
        error.put("address", address);
        error.put("description", description);
        return JSON.toJson(Collections.singletonList(Collections.singletonMap("error", error)));
    }

    // JSON numbers come back as doubles; whole ones are turned into longs so they are sent as 254, not 254.0.
    @SuppressWarnings("unchecked")
    private static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), whole(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(whole(item));
            }
            return copy;
        }
        return value;
    }

    private static void respond(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A key pair and self-signed certificate for 127.0.0.1, made by the JDK's keytool in a scratch folder.
    private static SSLContext selfSignedContext() throws IOException {
        String password = UUID.randomUUID().toString();
        Path folder = Files.createTempDirectory("hue-bridge-standin");
        Path keystore = folder.resolve("bridge.p12");
        try {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "bridge", "-keyalg", "EC", "-groupname", "secp256r1",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "30", "-storetype", "PKCS12",
                    "-keystore", keystore.toString(), "-storepass", password, "-keypass", password)
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                store.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (InterruptedException e) {
            throw new InterruptedIOException("keytool was interrupted");
        } finally {
            Files.deleteIfExists(keystore);
            Files.deleteIfExists(folder);
        }
    }
}
