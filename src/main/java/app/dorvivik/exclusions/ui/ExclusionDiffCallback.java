/*
 * Tells DiffUtil how to compare ExclusionSection entries. Two items count as the same entry when
 * their start values match, and as unchanged when equals holds. A matching start with unequal
 * contents is therefore treated as an update to that row rather than a removal plus an insertion.
 */
package app.dorvivik.exclusions.ui;

import androidx.recyclerview.widget.DiffUtil;
import app.dorvivik.model.ExclusionSection;
import kotlin.jvm.internal.Intrinsics;

public final class ExclusionDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object p1, Object p2) {
        ExclusionSection oldItem = (ExclusionSection) p1;
        ExclusionSection newItem = (ExclusionSection) p2;
        // These checks throw if DiffUtil ever passes a null item, so they must stay after the
        // casts only because a cast of null succeeds.
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object p1, Object p2) {
        ExclusionSection oldItem = (ExclusionSection) p1;
        ExclusionSection newItem = (ExclusionSection) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return oldItem.start == newItem.start;
    }
}
