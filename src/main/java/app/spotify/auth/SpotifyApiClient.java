package app.spotify.auth;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SpotifyApiClient {

    public static final SpotifyApiClient instance = new SpotifyApiClient();
    public static final Retrofit retrofit;
    public static final AudioAnalysisApi apiService;

    static {
        // Retrofit requires the base URL to end with "/", so relative endpoint paths resolve under
        // v1. The setting spotify.api.url points it elsewhere (a stand-in).
        retrofit = (new Retrofit.Builder()).baseUrl(System.getProperty("spotify.api.url", "https://api.spotify.com/v1/")).addConverterFactory(MoshiConverterFactory.create(SpotifyJson.moshi)).build();
        apiService = retrofit.create(AudioAnalysisApi.class);
    }
}
