package app.model.color;

public final class IntDiff extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Integer> {
    @Override
    public boolean areContentsTheSame(Integer num, Integer num2) {
        boolean z = true;
        int intValue = num.intValue();
        if (intValue == num2.intValue()) {
            z = false;
        }
        return !z;
    }

    @Override
    public boolean areItemsTheSame(Integer num, Integer num2) {
        num.intValue();
        num2.intValue();
        // areItemsTheSame returns true for every pair; the unboxing calls above still throw on null.
        return true;
    }
}
