/*
 * Single Moshi instance with Kotlin reflective adapter support, built once and shared by
 * SpotifyApiClient's converter.
 */
package app.spotify.auth;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class SpotifyJson {

    public static final Moshi moshi = (new Moshi.Builder()).add(new KotlinJsonAdapterFactory()).build();
}
