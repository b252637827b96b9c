/*
 * An X509TrustManager with no state: both check methods have empty bodies, and the list of
 * accepted issuers is empty, so one instance can be shared.
 */
package app.hue.network;

import android.annotation.SuppressLint;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Accepts every client and server certificate without checking it.
public final class TrustAllTrustManager implements X509TrustManager {
    @Override
    @SuppressLint({"TrustAllX509TrustManager"})
    public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
    }

    @Override
    @SuppressLint({"TrustAllX509TrustManager"})
    public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The interface expects an array rather than null, and an empty one names no issuers.
        return new X509Certificate[0];
    }
}
