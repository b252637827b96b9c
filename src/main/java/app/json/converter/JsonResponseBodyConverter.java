package app.json.converter;

import java.io.IOException;

import k.f.a.o_2;
import k.f.a.q;
import k.f.a.t;
import k.f.a.u;

import l.i0;

import m.g;
import m.h_2;

import n.j_2;

public final class JsonResponseBodyConverter<T> implements j_2<i0, T> {
    public static final h_2 UTF8_BOM = h_2.e("EFBBBF");

    public final o_2<T> adapter;

    public JsonResponseBodyConverter(o_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(i0 value) throws IOException {
        g source = value.g();
        try {
            if (source.X(0L, UTF8_BOM)) {
                source.n(UTF8_BOM.r());
            }

            u reader = new u(source);

            T result = adapter.a(reader);
            // Content after the first value makes the call fail instead of being ignored.
            if (reader.D() != t.b.END_DOCUMENT) {
                throw new q("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
