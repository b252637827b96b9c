package app.hue.network;

import com.tickaroo.tikxml.TikXml;

import k.f.a.a0;

public final class ApiClients {
    public static final a0 retrofit;
    public static final TikXml tikXml;

    static {
        a0.a builder = new a0.a();
        k.f.a.d0.a.b factory = new k.f.a.d0.a.b();
        builder.a.add(factory);
        retrofit = new a0(builder);
        tikXml = new TikXml.Builder().exceptionOnUnreadXml(false).build();
    }
}
