/*
 * Builds one Moshi instance with Kotlin reflection adapters and one TikXml instance when the class
 * loads, and shares them through static fields.
 */
package app.hue.network;

import com.tickaroo.tikxml.TikXml;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class ApiClients {
    public static final Moshi retrofit;
    public static final TikXml tikXml;
    // The name the Retrofit client reads it by.
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        KotlinJsonAdapterFactory factory = new KotlinJsonAdapterFactory();
        builder.add(factory);
        retrofit = builder.build();
        // Both Moshi fields point to the same built instance.
        moshi = retrofit;
        // With exceptionOnUnreadXml set to false, XML elements that have no mapping are skipped
        // instead of raising an error.
        tikXml = new TikXml.Builder().exceptionOnUnreadXml(false).build();
    }
}
