package app.tls;

import app.net.platform.Platform;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Cleans a certificate chain.
 */
public abstract class CertificateCleaner {
  /**
   * Returns a cleaner for the given trust manager.
   */
  public static CertificateCleaner get(X509TrustManager trustManager) {
    // The cleaner comes from the current Platform, so which implementation is returned depends on
    // the runtime.
    return Platform.get().buildCertificateCleaner(trustManager);
  }

  public abstract List<Certificate> clean(
      List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
