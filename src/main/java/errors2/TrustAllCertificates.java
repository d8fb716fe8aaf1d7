/*
 * X509 trust manager whose check methods have empty bodies, so they never throw and any client or
 * server chain passes.
 */
package errors2;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array of accepted issuers rather than null.
        return new X509Certificate[0];
    }

    public TrustAllCertificates() {
    }
}
