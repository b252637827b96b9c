package app.dorvivik.exclusions.ui;

import androidx.recyclerview.widget.DiffUtil;
import app.dorvivik.model.ExclusionSegment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares ExclusionSegment entries for DiffUtil. Segments are the same entry when their start
 * values match, and only the excluded flag is checked for content changes.
 */
public final class GroupDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object p1, Object p2) {
        ExclusionSegment oldItem = (ExclusionSegment) p1;
        ExclusionSegment newItem = (ExclusionSegment) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        // Because only excluded is compared, two segments with the same start and flag count as
        // unchanged even if their other fields differ, and no rebind happens.
        return oldItem.excluded == newItem.excluded;
    }

    @Override
    public boolean areItemsTheSame(Object p1, Object p2) {
        ExclusionSegment oldItem = (ExclusionSegment) p1;
        ExclusionSegment newItem = (ExclusionSegment) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return oldItem.start == newItem.start;
    }
}
