// Stand-in for the Spotify App Remote SDK type (not served by any registry): a stream of events
// from the stand-in Spotify app (player states). Events reach the event callback on the main
// thread, in order; an event that comes before a callback is set is kept for it (the latest one).
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

public class Subscription<T> {

    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private EventCallback<T> callback;
    private T pending;
    private boolean hasPending;
    private volatile boolean cancelled;

    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        T event;
        synchronized (this) {
            this.callback = callback;
            if (!hasPending) {
                return this;
            }
            event = pending;
            pending = null;
            hasPending = false;
        }
        post(event);
        return this;
    }

    // Called by the stand-in Spotify app for each new event, from any thread.
    public void deliverEvent(T event) {
        synchronized (this) {
            if (callback == null) {
                pending = event;
                hasPending = true;
                return;
            }
        }
        post(event);
    }

    // Called by the stand-in Spotify app when the remote disconnects: no more events.
    public void cancel() {
        cancelled = true;
    }

    private void post(T event) {
        main.post(() -> {
            EventCallback<T> target;
            synchronized (this) {
                target = callback;
            }
            if (target != null && !cancelled) {
                target.onEvent(event);
            }
        });
    }
}
