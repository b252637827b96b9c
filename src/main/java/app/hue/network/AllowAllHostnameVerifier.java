/*
 * A stateless HostnameVerifier whose shared INSTANCE returns true from verify for any host name
 * and session.
 */
package app.hue.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    // Accepts every host name.
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        return true;
    }
}
