// Stand-in for the Spotify App Remote SDK type (not served by any registry): the one answer to a
// call made to the stand-in Spotify app (PlayerApi, ImagesApi). The answer reaches the result
// callback on the main thread, whether it came before or after the callback was set.
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

public class CallResult<T> {

    public interface ResultCallback<T> {
        void onResult(T data);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultCallback<T> callback;
    private T result;
    private boolean answered;

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        synchronized (this) {
            this.callback = callback;
            if (!answered) {
                return this;
            }
        }
        main.post(this::handOver);
        return this;
    }

    // Called by the stand-in Spotify app when the call is done, from any thread.
    public void deliverResult(T result) {
        synchronized (this) {
            this.result = result;
            answered = true;
            if (callback == null) {
                return;
            }
        }
        main.post(this::handOver);
    }

    private void handOver() {
        ResultCallback<T> target;
        T answer;
        synchronized (this) {
            target = callback;
            answer = result;
            // Each answer is handed over once.
            callback = null;
        }
        if (target != null) {
            target.onResult(answer);
        }
    }
}
