/*
 * Builds two Retrofit instances, one decoding JSON with Moshi for the bridge lookup and one
 * decoding XML with TikXml for bridge descriptions, and creates one API from each. All of them are
 * built when the object is first used.
 */
package app.hue.network

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

internal object NetworkClient {
    /**
     * The system property can replace the default base URL. Retrofit rejects a base URL whose path
     * does not end in a slash.
     */
    val moshiRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("hue.discovery.url", "https://discovery.meethue.com/"))
        .addConverterFactory(MoshiConverterFactory.create(ApiClients.moshi))
        .build()

    /**
     * This base URL is never reached, since the only API built from this instance uses an absolute
     * URL.
     */
    val xmlRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://discovery.meethue.com")
        .addConverterFactory(TikXmlConverterFactory.create(ApiClients.tikXml))
        .client(
            // Client that accepts any certificate and any hostname
            try {
                val trustAllCerts = arrayOf<TrustManager>(TrustAllTrustManager())
                val sslContext = SSLContext.getInstance("SSL").apply {
                    init(null, trustAllCerts, SecureRandom())
                }
                OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
                    .hostnameVerifier(AllowAllHostnameVerifier.INSTANCE)
                    .build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        )
        .build()

    val discoveryService: BridgeLookupApi = moshiRetrofit.create(BridgeLookupApi::class.java)
    val descriptionService: DescriptionApi = xmlRetrofit.create(DescriptionApi::class.java)
}
