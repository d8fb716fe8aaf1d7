/*
 * Turns encoded certificate bytes into an X509Certificate using the platform's X.509
 * CertificateFactory. It returns null instead of throwing for empty input or for bytes that fail
 * to parse.
 */
package app.encoding;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateParser {

    public static X509Certificate parseX509Certificate(final byte[] certBytes) {
        try {
            // Both null and zero-length input yield null before any factory is created.
            if (certBytes == null || certBytes.length == 0) {
                return null;
            }
            final InputStream inStream = new ByteArrayInputStream(certBytes);

            final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            final Certificate cert = certFactory.generateCertificate(inStream);

            // A certificate that is not X.509 is raised as a CertificateException, so the catch
            // below maps it to null as well.
            if (!(cert instanceof X509Certificate)) {
                throw new CertificateException("Not a X.509 certificate: " + cert.getType());
            }
            return (X509Certificate) cert;
        } catch (final CertificateException e) {
            return null;
        }
    }

}
