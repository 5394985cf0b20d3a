package com.draberen.bbs.network;

import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Accepts only hosts covered by the vendor's wildcard certificate.
 */
public class CertHostnameVerifier implements HostnameVerifier {

    public static boolean matchesHostname(final String hostname, final String hostMatch) {
        if (hostname == null || hostname.isEmpty() || hostMatch == null || hostMatch.isEmpty()) {
            return false;
        }

        final String matchStr = hostMatch.toLowerCase(Locale.US);
        final int asIndex;
        if (!matchStr.contains("*")) { //no asterisk present, plain comparison
            return hostname.equals(matchStr);
        } else if (matchStr.startsWith("*.") //matching of the kind *.domain.com
                && (hostname.endsWith(matchStr.substring(1)) || hostname.equals(matchStr.substring(2)))) {
            return true;
        } else if ((asIndex = matchStr.indexOf('*')) > matchStr.indexOf('.')) {
            return false; //asterisk after the first dot is not supported
        } else if (!hostname.regionMatches(0, matchStr, 0, asIndex)) {
            //asterisk is wildcard, removing it results in non matching starts for both
            return false;
        } else if (!hostname.regionMatches(hostname.length() - (matchStr.length() - 1 - asIndex),
                matchStr, asIndex + 1, matchStr.length() - 1 - asIndex)) {
            //asterisk is wildcard, removing it results in non matching endings for both
            return false;
        }

        return true;
    }

    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        boolean correctHost = false;

        try {
            String dn = ((X509Certificate) session.getPeerCertificates()[0]).getSubjectDN().getName();
            String[] dns = dn.split(",");

            // strip the leading "CN="
            String domain = dns[0].substring(3);
            if (domain.equals("*.vendor.example") && matchesHostname(hostname, domain)) {
                correctHost = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return correctHost;
    }
}
