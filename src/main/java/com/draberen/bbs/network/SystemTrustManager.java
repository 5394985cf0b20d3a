/*
 * Validates certificate chains in three steps. It checks the first certificate's validity dates,
 * then has the platform's default trust manager validate the full path. It then requires that the
 * chain's last certificate either is a system CA or is signed by one. Both public check methods
 * funnel into verifyChain with a flag choosing server or client checks, and every failure surfaces
 * as a CertificateException. The system-CA checks scan the AndroidCAStore keystore, looking only
 * at aliases that begin with system.
 */
package com.draberen.bbs.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {

    /**
     * Initialising the factory with a null KeyStore selects the platform's default trust store;
     * the first X509 manager found is returned, and it is rebuilt on every verifyChain call.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException("no default trust manager", e);
        }
        throw new CertificateException("no default trust manager");
    }

    private void verifyChain(final X509Certificate[] certificates, final String authType, final boolean server)
            throws CertificateException {
        // Null or empty chains are rejected before certificates[0] is indexed.
        if (certificates == null || certificates.length == 0) {
            throw new CertificateException("No entries in certificate-chain");
        }

        try {
            // the validity period of the server certificate (the first one) is checked first
            certificates[0].checkValidity();
            // full path validation by the platform
            X509TrustManager platform = platformTrustManager();
            // The flag from the public check methods picks which platform check runs; authType is
            // passed through unchanged.
            if (server) {
                platform.checkServerTrusted(certificates, authType);
            } else {
                platform.checkClientTrusted(certificates, authType);
            }
            // the root must be a system CA, whether sent in the chain or only named as its issuer
            X509Certificate last = certificates[certificates.length - 1];
            // Example: for a chain of leaf and intermediate where the root is not sent, the
            // intermediate fails isSystemCertificate but passes isIssuedBySystemCertificate when a
            // system CA's subject equals its issuer and its signature verifies with that CA's key.
            if (!isSystemCertificate(last) && !isIssuedBySystemCertificate(last)) {
                // Also reached when keystore errors made both checks return false, so a store that
                // cannot be read rejects the chain.
                throw new CertificateException("no trust root CA", null);
            }
        } catch (CertificateExpiredException e) {
            // Date failures from checkValidity or the platform check are rewrapped with fixed
            // messages that keep the original as cause; other CertificateExceptions propagate
            // unchanged.
            throw new CertificateException("ExtCertPathValidatorException0 CertificateExpiredException", e);
        } catch (CertificateNotYetValidException e) {
            throw new CertificateException("ExtCertPathValidatorException0 CertificateNotYetValidException", e);
        }
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] certificates, final String authType)
            throws CertificateException {
        verifyChain(certificates, authType, false);
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] certificates, final String authType)
            throws CertificateException {
        verifyChain(certificates, authType, true);

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no acceptable issuers.
        return new X509Certificate[0];
    }

    /**
     * A matching name alone is not enough: true comes only when the signature verifies with that
     * CA's key, and a failed verify moves on to the next alias.
     */
    private static boolean isIssuedBySystemCertificate(X509Certificate cert) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            Enumeration<String> aliasEnum = keyStore.aliases();
            while (aliasEnum.hasMoreElements()) {
                String alias = aliasEnum.nextElement();
                // Only aliases beginning with system are considered; other entries in the store,
                // such as user-added CAs, are skipped.
                if (alias != null && alias.startsWith("system")) {
                    X509Certificate crt = (X509Certificate) keyStore.getCertificate(alias);
                    if (crt.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                        try {
                            cert.verify(crt.getPublicKey());
                            return true;
                        } catch (GeneralSecurityException e) {
                            // not signed by this CA, try the next one
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any keystore error is printed and treated as no match.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares public keys rather than whole certificates, so any system CA with the same key
     * counts, and the scan stops at the first match.
     */
    public static boolean isSystemCertificate(X509Certificate cert) {
        KeyStore keyStore = null;
        boolean result = false;
        try {
            keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);

            Enumeration<String> aliasEnum = keyStore.aliases();
            while (aliasEnum.hasMoreElements()) {
                String alias = aliasEnum.nextElement();
                if (alias != null && alias.startsWith("system")) {
                    X509Certificate crt = (X509Certificate) keyStore.getCertificate(alias);
                    if (crt.getPublicKey().equals(cert.getPublicKey())) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Errors leave result false, so a store that fails to load matches nothing.
            e.printStackTrace();
        }
        return result;
    }
}
