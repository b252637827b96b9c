package app.dorvivik.exclusions.ui;

import androidx.recyclerview.widget.DiffUtil;
import app.dorvivik.database.TrackSummary;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares TrackSummary rows for DiffUtil. Identity rests on the id field, and content rests on
 * full equals, so an edited track with the same id is redrawn in place rather than removed and
 * re-added.
 */
public final class ExclusionRowDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object p1, Object p2) {
        TrackSummary oldItem = (TrackSummary) p1;
        TrackSummary newItem = (TrackSummary) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object p1, Object p2) {
        TrackSummary oldItem = (TrackSummary) p1;
        TrackSummary newItem = (TrackSummary) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        // areEqual calls equals on the first id and treats two null ids as equal, so a null id
        // does not throw here.
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }
}
