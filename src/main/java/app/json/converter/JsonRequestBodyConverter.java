package app.json.converter;

import java.io.IOException;

import k.f.a.o_2;
import k.f.a.v;

import l.d0;
import l.f0;
import l.x;

import m.e;

import n.j_2;

public final class JsonRequestBodyConverter<T>
        implements j_2<T, f0> {
    public static final x JSON_MEDIA_TYPE
            = x.a("application/json; charset=UTF-8");

    public final o_2<T> adapter;

    public JsonRequestBodyConverter(o_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public f0 convert(T value) throws IOException {
        // The whole value is written before the body is built, so an exception from the adapter
        // propagates and no body is created.
        e buffer = new e();
        v writer = new v(buffer);
        adapter.c(writer, value);
        return new d0(JSON_MEDIA_TYPE, buffer.I());
    }
}
