/*
 * A no-argument function that returns the object it was built with, cast to n0.
 */
package unnamed;

import f.a.a.a.t0.b.n0;
import kotlin.jvm.internal.Lambda;

public final class LazyValue extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object value;

    public LazyValue(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        n0 result;
        // Kinds 0 and 1 behave the same. Any other kind throws a NullPointerException. A non-null
        // value that is not an n0 throws a ClassCastException, while a null value is returned as
        // null.
        switch(this.kind) {
            case 0:
                result = (n0) this.value;
                break;
            case 1:
                result = (n0) this.value;
                break;
            default:
                throw null;
        }

        return result;
    }
}
