/*
 * Returns an OkHttp builder rather than a finished client, so callers can add settings before
 * building. With the flag set, it installs an SSL context whose trust manager and hostname
 * verifier accept every certificate and host; otherwise it keeps OkHttp's default builder. Both
 * paths get 8-second connect and read timeouts.
 */
package errors2;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    public static OkHttpClient.Builder createClient(boolean trustAllCertificates) {
        OkHttpClient.Builder builder;

        if (trustAllCertificates) {
            try {
                TrustManager[] trustAllCerts = new TrustManager[]{ new TrustAllCertificates() };
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
                builder.hostnameVerifier(new TrustAllHostnameVerifier());
            } catch (Exception e) {
                // Any failure while setting up the SSL context is rethrown unchecked, so callers
                // handle no checked exception.
                throw new RuntimeException(e);
            }
        } else {
            builder = new OkHttpClient.Builder();
        }

        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(8, TimeUnit.SECONDS);

        return builder;
    }
}
