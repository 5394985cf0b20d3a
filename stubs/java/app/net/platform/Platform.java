// Stand-in for a network library's Platform (OkHttp's, renamed; not served under this name): hands on to OkHttp's Platform.
package app.net.platform;

import app.tls.CertificateCleaner;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

public class Platform {
    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public CertificateCleaner buildCertificateCleaner(X509TrustManager trustManager) {
        final CertificateChainCleaner cleaner = okhttp3.internal.platform.Platform.get().buildCertificateChainCleaner(trustManager);
        return new CertificateCleaner() {
            @Override
            public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
                return cleaner.clean(chain, hostname);
            }
        };
    }
}
