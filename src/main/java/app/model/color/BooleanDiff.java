/*
 * RecyclerView diff callback for boolean lists that treats equal values as both the same item and
 * the same contents.
 */
package app.model.color;

public final class BooleanDiff extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Boolean> {
    @Override
    public boolean areContentsTheSame(Boolean bool, Boolean bool2) {
        // z becomes false exactly when the values match, so the result is true only for equal
        // booleans; a null argument throws on unboxing.
        boolean z = true;
        boolean booleanValue = bool.booleanValue();
        if (booleanValue == bool2.booleanValue()) {
            z = false;
        }
        return !z;
    }

    @Override
    public boolean areItemsTheSame(Boolean bool, Boolean bool2) {
        boolean z = true;
        boolean booleanValue = bool.booleanValue();
        if (booleanValue == bool2.booleanValue()) {
            z = false;
        }
        return !z;
    }
}
