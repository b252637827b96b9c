package app.model.color;

public final class IntDiff extends j.u.b.n_2.e<Integer> {
    @Override
    public boolean a(Integer num, Integer num2) {
        boolean z = true;
        int intValue = num.intValue();
        if (intValue == num2.intValue()) {
            z = false;
        }
        return !z;
    }

    @Override
    public boolean b(Integer num, Integer num2) {
        num.intValue();
        num2.intValue();
        // b returns true for every pair; the unboxing calls above still throw on null.
        return true;
    }
}
