package app.flux.core.analysis.ui;

import app.cache.analysis.PristineTrack;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class TrackDiffCallback extends DiffUtil.ItemCallback {

        /**
         * Any two items come back true here once they pass the checks; only areItemsTheSame() compares anything,
         * and it looks at the id alone.
         */
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            PristineTrack oldItem = (PristineTrack)oldObject;
            PristineTrack newItem = (PristineTrack)newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return true;
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            PristineTrack oldItem = (PristineTrack)oldObject;
            PristineTrack newItem = (PristineTrack)newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    }
