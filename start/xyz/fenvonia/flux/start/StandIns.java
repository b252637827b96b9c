package xyz.fenvonia.flux.start;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.hue.HueBridgeStandIn;
import standin.spotify.WebApiServer;

/**
 * Starts the stand-ins of stubs/ that the program needs and points the app's settings (Java system
 * properties) at them: the Hue bridge with its N-UPnP list, and the Spotify Web API.
 */
public final class StandIns {

    public static HueBridgeStandIn bridge;
    public static WebApiServer webApi;

    private StandIns() {
    }

    public static synchronized void start() {
        if (bridge != null) return;
        try {
            bridge = HueBridgeStandIn.start();
            webApi = WebApiServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("hue.discovery.url", bridge.getDiscoveryUrl());
        System.setProperty("spotify.api.url", webApi.baseUrl());
    }
}
