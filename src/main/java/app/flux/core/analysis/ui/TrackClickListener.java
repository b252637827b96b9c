/*
 * A click listener that, on every click, passes the track it was created with to the stored
 * callback and ignores which view was clicked.
 */
package app.flux.core.analysis.ui;

import android.view.View;

import app.cache.analysis.PristineTrack;

import kotlin.jvm.functions.Function1;

public final class TrackClickListener implements View.OnClickListener {
        public final Function1 callback;
        public final PristineTrack track;

public TrackClickListener(Function1 callback, PristineTrack track) {
            this.callback = callback;
            this.track = track;
        }

        @Override
        public final void onClick(View view) {
            this.callback.invoke(this.track);
        }
    }
