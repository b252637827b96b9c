package app.model.color;

/**
 * Both methods return true exactly when the two booleans are equal; null arguments throw on
 * unboxing.
 */
public final class BooleanDiff extends j.u.b.n_2.e<Boolean> {
    @Override
    public boolean a(Boolean bool, Boolean bool2) {
        boolean z = true;
        boolean booleanValue = bool.booleanValue();
        if (booleanValue == bool2.booleanValue()) {
            z = false;
        }
        return !z;
    }

    @Override
    public boolean b(Boolean bool, Boolean bool2) {
        boolean z = true;
        boolean booleanValue = bool.booleanValue();
        if (booleanValue == bool2.booleanValue()) {
            z = false;
        }
        return !z;
    }
}
