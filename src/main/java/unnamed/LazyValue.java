package unnamed;

import f.a.a.a.t0.b.n0;
import f.x.c.k_2;

public final class LazyValue extends k_2 implements f.x.b.a {
    public final int kind;
    public final Object value;

    public LazyValue(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object o() {
        n0 result;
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
