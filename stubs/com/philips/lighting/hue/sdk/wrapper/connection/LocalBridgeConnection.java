// Replacement for the Hue SDK's LocalBridgeConnection (the SDK is in no registry): talks to a bridge
// on the local network over its REST (CLIP) API. connect() gets a user name by push-link (kept by
// Persistence), reads the bridge's lights and groups into the Bridge's state and reports
// AUTHENTICATED; entertainment streaming sends its light states through clipRequest.
package com.philips.lighting.hue.sdk.wrapper.connection;

import com.philips.lighting.hue.sdk.wrapper.Persistence;
import com.philips.lighting.hue.sdk.wrapper.domain.BridgeState;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.SDKError;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightConfiguration;
import com.philips.lighting.hue.sdk.wrapper.domain.device.light.LightPoint;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType;
import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalBridgeConnection extends BridgeConnection {
    // The bridge's CLIP error types this connection acts on.
    private static final int UNAUTHORIZED_USER = 1;
    private static final int LINK_BUTTON_NOT_PRESSED = 101;
    // The link button is asked for once a second, for 30 seconds.
    private static final int PUSHLINK_TRIES = 30;
    private static final long PUSHLINK_INTERVAL_MS = 1000;
    private static final int TIMEOUT_MS = 5000;
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final LocalBridgeConnectionOptions options;
    private volatile String username;
    private Thread worker;

    public LocalBridgeConnection(LocalBridgeConnectionOptions options) {
        this.options = options;
        this.username = options.getUsername();
    }

    @Override
    public synchronized void connect() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread(this::connectToBridge, "hue-connection " + options.getIpAddress());
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public synchronized void disconnect() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        reportEvent(ConnectionEvent.DISCONNECTED);
    }

    /**
     * Sends one CLIP request under this connection's user name (path such as "/lights/1/state") and
     * gives back the errors in the bridge's reply: none when it succeeded.
     */
    public List<HueError> clipRequest(String method, String path, String body) {
        try {
            return errorsOf(JSON.fromJson(request(method, apiUrl() + path, body).getBody()));
        } catch (IOException | RuntimeException e) {
            return Collections.<HueError>singletonList(new SDKError(-1, e.toString()));
        }
    }

    private void connectToBridge() {
        String ipAddress = options.getIpAddress();
        try {
            if (username == null || username.isEmpty()) {
                username = Persistence.getUsername(ipAddress);
            }
            // A user name the bridge no longer knows is dropped, and push-link asks for a new one.
            if (username != null && !readBridgeState()) {
                username = null;
            }
            if (username == null) {
                username = pushLink();
                if (username == null || !readBridgeState()) {
                    reportEvent(ConnectionEvent.NOT_AUTHENTICATED);
                    return;
                }
                Persistence.setUsername(ipAddress, username);
            }
        } catch (IOException | RuntimeException e) {
            // A reply that is not shaped like a bridge's counts as no bridge.
            reportErrors(Collections.<HueError>singletonList(new SDKError(-1, e.toString())));
            reportEvent(ConnectionEvent.COULD_NOT_CONNECT);
            return;
        } catch (InterruptedException e) {
            // disconnect() ended the wait for the link button.
            return;
        }
        reportEvent(ConnectionEvent.AUTHENTICATED);
    }

    @SuppressWarnings("unchecked")
    private String pushLink() throws IOException, InterruptedException {
        String body = JSON.toJson(Collections.singletonMap("devicetype", "huesdk#" + Persistence.getDeviceIdentifier()));
        for (int i = 0; i < PUSHLINK_TRIES; i++) {
            List<Object> reply = (List<Object>) JSON.fromJson(request("POST", baseUrl() + "/api", body).getBody());
            Map<String, Object> success = (Map<String, Object>) ((Map<String, Object>) reply.get(0)).get("success");
            if (success != null) {
                return (String) success.get("username");
            }
            List<HueError> errors = errorsOf(reply);
            if (errors.get(0).getCode() != LINK_BUTTON_NOT_PRESSED) {
                reportErrors(errors);
                return null;
            }
            if (i == 0) {
                reportEvent(ConnectionEvent.LINK_BUTTON_NOT_PRESSED);
            }
            Thread.sleep(PUSHLINK_INTERVAL_MS);
        }
        return null;
    }

    /**
     * Reads the lights and groups into the bridge's state; false when the bridge does not know the
     * user name.
     */
    @SuppressWarnings("unchecked")
    private boolean readBridgeState() throws IOException {
        Object lightsReply = JSON.fromJson(request("GET", apiUrl() + "/lights", null).getBody());
        Object groupsReply = JSON.fromJson(request("GET", apiUrl() + "/groups", null).getBody());
        for (Object reply : new Object[] { lightsReply, groupsReply }) {
            List<HueError> errors = errorsOf(reply);
            if (!errors.isEmpty()) {
                if (errors.get(0).getCode() == UNAUTHORIZED_USER) {
                    return false;
                }
                throw new IOException("bridge error " + errors);
            }
        }
        List<LightPoint> lights = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) lightsReply).entrySet()) {
            Map<String, Object> light = (Map<String, Object>) entry.getValue();
            lights.add(new LightPoint(entry.getKey(), (String) light.get("name"), new LightConfiguration((String) light.get("modelid"))));
        }
        List<Group> groups = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) groupsReply).entrySet()) {
            Map<String, Object> group = (Map<String, Object>) entry.getValue();
            groups.add(new Group(entry.getKey(), (String) group.get("name"), groupType((String) group.get("type")), (List<String>) group.get("lights")));
        }
        getBridge().setBridgeState(new BridgeState(lights, groups));
        return true;
    }

    private static GroupType groupType(String type) {
        switch (String.valueOf(type)) {
        case "LightGroup":
            return GroupType.LIGHT_GROUP;
        case "Room":
            return GroupType.ROOM;
        case "Zone":
            return GroupType.ZONE;
        case "Entertainment":
            return GroupType.ENTERTAINMENT;
        default:
            return GroupType.OTHER;
        }
    }

    // A CLIP reply that failed is a list of {"error": {"type", "address", "description"}} entries.
    @SuppressWarnings("unchecked")
    private static List<HueError> errorsOf(Object reply) {
        List<HueError> errors = new ArrayList<>();
        if (reply instanceof List) {
            for (Object entry : (List<Object>) reply) {
                Map<String, Object> error = (Map<String, Object>) ((Map<String, Object>) entry).get("error");
                if (error != null) {
                    errors.add(new SDKError(((Number) error.get("type")).intValue(), (String) error.get("description")));
                }
            }
        }
        return errors;
    }

    private String baseUrl() {
        return options.getProtocol().name().toLowerCase(Locale.ROOT) + "://" + options.getIpAddress();
    }

    private String apiUrl() {
        return baseUrl() + "/api/" + username;
    }

    private static HueHTTPResponse request(String method, String url, String body) throws IOException {
        HueHTTPRequest request = new HueHTTPRequest(url, method, NativeTools.StringToBytes(body));
        HttpURLConnection http = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        http.setConnectTimeout(TIMEOUT_MS);
        http.setReadTimeout(TIMEOUT_MS);
        http.setRequestMethod(request.getMethod());
        if (request.getBody() != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(request.getBody());
            }
        }
        int status = http.getResponseCode();
        try (InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream()) {
            return new HueHTTPResponse(status, in == null ? new byte[0] : in.readAllBytes());
        }
    }
}
