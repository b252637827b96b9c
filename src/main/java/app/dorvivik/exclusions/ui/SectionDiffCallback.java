/*
 * Compares Section items for DiffUtil. Entries are matched by their start value and counted as
 * unchanged only when equals holds, so a section keeping its start but changing other data is
 * reported as changed.
 */
package app.dorvivik.exclusions.ui;

import androidx.recyclerview.widget.DiffUtil;
import app.dorvivik.model.Section;
import kotlin.jvm.internal.Intrinsics;

public final class SectionDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object p1, Object p2) {
        Section oldItem = (Section) p1;
        Section newItem = (Section) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object p1, Object p2) {
        Section oldItem = (Section) p1;
        Section newItem = (Section) p2;
        Intrinsics.checkNotNullParameter(p1, "oldItem");
        Intrinsics.checkNotNullParameter(p2, "newItem");
        return oldItem.start == newItem.start;
    }
}
