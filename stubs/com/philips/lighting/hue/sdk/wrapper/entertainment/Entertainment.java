// Replacement for the Hue SDK's Entertainment (the SDK is in no registry): streams one entertainment
// group of a bridge. While it streams, a frame every 40 ms renders the mixer's enabled effects in the
// order they were added, mixes their colours per light (each colour covers the ones before it by its
// alpha, over black) and sends every light whose state changed to the bridge over the local connection.
package com.philips.lighting.hue.sdk.wrapper.entertainment;

import com.philips.lighting.hue.sdk.wrapper.HueLog;
import com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.connection.LocalBridgeConnection;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.domain.HueError;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.Group;
import com.philips.lighting.hue.sdk.wrapper.domain.resource.GroupType;
import com.philips.lighting.hue.sdk.wrapper.entertainment.effect.Effect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike the Hue Entertainment API, which streams light colours to the bridge over a DTLS
 * connection on UDP, this stub switches the group's stream flag on and off with CLIP PUT requests
 * and sends each changed light as its own CLIP PUT to /lights/<id>/state (on, bri, xy,
 * transitiontime 0) over the bridge's local connection. A light therefore costs one REST request
 * per frame in which its colour changed.
 */
public final class Entertainment {
    private static final long FRAME_MS = 40;

    private final Bridge bridge;
    private final String groupId;
    private final ReentrantLock mixer = new ReentrantLock();
    private final List<Effect> effects = new ArrayList<>();
    // start, stop, shutDown and the frames run one after the other on this thread.
    private final ScheduledExecutorService engine = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "hue-entertainment");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> sentStates = new HashMap<>();
    private LocalBridgeConnection connection;
    private List<Light> lights = Collections.emptyList();
    private ScheduledFuture<?> frames;

    public Entertainment(Bridge bridge, String groupId) {
        this.bridge = bridge;
        this.groupId = groupId;
    }

    public void start(StartCallback callback) {
        engine.execute(() -> {
            StartStatus status = startStreaming() ? StartStatus.Success : StartStatus.Error;
            if (callback != null) {
                callback.handleCallback(status);
            }
        });
    }

    public void stop(Callback callback) {
        engine.execute(() -> {
            stopStreaming();
            if (callback != null) {
                callback.handleCallback();
            }
        });
    }

    /**
     * Stops streaming, drops every effect and ends the engine; the object is not used again.
     */
    public void shutDown(Callback callback) {
        engine.execute(() -> {
            stopStreaming();
            mixer.lock();
            try {
                effects.clear();
            } finally {
                mixer.unlock();
            }
            engine.shutdown();
            if (callback != null) {
                callback.handleCallback();
            }
        });
    }

    /**
     * Holds the frames back until unlockMixer, so effects added and enabled meanwhile start together.
     */
    public void lockMixer() {
        mixer.lock();
    }

    public void unlockMixer() {
        mixer.unlock();
    }

    public void addEffect(Effect effect) {
        mixer.lock();
        try {
            if (!effects.contains(effect)) {
                effects.add(effect);
            }
        } finally {
            mixer.unlock();
        }
    }

    private boolean startStreaming() {
        if (frames != null) {
            return true;
        }
        connection = null;
        for (BridgeConnection bridgeConnection : bridge.getBridgeConnections()) {
            if (bridgeConnection instanceof LocalBridgeConnection) {
                connection = (LocalBridgeConnection) bridgeConnection;
            }
        }
        Group group = null;
        for (Group candidate : bridge.getBridgeState().getGroups()) {
            if (candidate.getIdentifier().equals(groupId) && candidate.getGroupType() == GroupType.ENTERTAINMENT) {
                group = candidate;
            }
        }
        if (connection == null || group == null) {
            HueLog.log(HueLog.LogLevel.ERROR, "no local connection or no entertainment group " + groupId);
            return false;
        }
        List<HueError> errors = connection.clipRequest("PUT", "/groups/" + groupId, "{\"stream\":{\"active\":true}}");
        if (!errors.isEmpty()) {
            HueLog.log(HueLog.LogLevel.ERROR, "the bridge did not start streaming: " + errors);
            return false;
        }
        lights = new ArrayList<>();
        for (String lightId : group.getLightIds()) {
            lights.add(new Light(lightId));
        }
        sentStates.clear();
        frames = engine.scheduleAtFixedRate(this::renderFrame, 0, FRAME_MS, TimeUnit.MILLISECONDS);
        HueLog.log(HueLog.LogLevel.INFO, "streaming to group " + groupId + " (" + group.getName() + ")");
        return true;
    }

    private void stopStreaming() {
        if (frames == null) {
            return;
        }
        frames.cancel(false);
        frames = null;
        connection.clipRequest("PUT", "/groups/" + groupId, "{\"stream\":{\"active\":false}}");
        HueLog.log(HueLog.LogLevel.INFO, "stopped streaming to group " + groupId);
    }

    private void renderFrame() {
        try {
            Map<String, String> states = new LinkedHashMap<>();
            mixer.lock();
            try {
                effects.removeIf(Effect::isFinished);
                for (Effect effect : effects) {
                    if (effect.isEnabled()) {
                        effect.render();
                    }
                }
                for (Light light : lights) {
                    double red = 0.0;
                    double green = 0.0;
                    double blue = 0.0;
                    for (Effect effect : effects) {
                        if (effect.isEnabled()) {
                            Color color = effect.getColor(light);
                            double alpha = share(color.getAlpha());
                            red = red * (1.0 - alpha) + share(color.getRed()) * alpha;
                            green = green * (1.0 - alpha) + share(color.getGreen()) * alpha;
                            blue = blue * (1.0 - alpha) + share(color.getBlue()) * alpha;
                        }
                    }
                    states.put(light.getId(), lightState(red, green, blue));
                }
            } finally {
                mixer.unlock();
            }
            for (Map.Entry<String, String> state : states.entrySet()) {
                if (!state.getValue().equals(sentStates.get(state.getKey()))) {
                    sentStates.put(state.getKey(), state.getValue());
                    List<HueError> errors = connection.clipRequest("PUT", "/lights/" + state.getKey() + "/state", state.getValue());
                    if (!errors.isEmpty()) {
                        HueLog.log(HueLog.LogLevel.ERROR, "light " + state.getKey() + ": " + errors);
                    }
                }
            }
        } catch (RuntimeException e) {
            // An effect that throws costs its frame, not the stream.
            HueLog.log(HueLog.LogLevel.ERROR, "frame failed: " + e);
        }
    }

    private static double share(double value) {
        return Math.max(0.0, Math.min(1.0, value));
    }

    // The state in the bridge's terms: brightness 1..254 from the strongest channel, and the colour's
    // CIE xy point (sRGB primaries, D65).
    private static String lightState(double red, double green, double blue) {
        int brightness = (int) Math.round(Math.max(red, Math.max(green, blue)) * 254);
        if (brightness == 0) {
            return "{\"on\":false,\"transitiontime\":0}";
        }
        double r = linear(red);
        double g = linear(green);
        double b = linear(blue);
        double x = 0.4124 * r + 0.3576 * g + 0.1805 * b;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = 0.0193 * r + 0.1192 * g + 0.9505 * b;
        double sum = x + y + z;
        return String.format(Locale.ROOT, "{\"on\":true,\"bri\":%d,\"xy\":[%.4f,%.4f],\"transitiontime\":0}", brightness, x / sum, y / sum);
    }

    private static double linear(double value) {
        return value <= 0.04045 ? value / 12.92 : Math.pow((value + 0.055) / 1.055, 2.4);
    }
}
