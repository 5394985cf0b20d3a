/*
 * Checks whether a TLS peer's leaf certificate is valid for a host. The session entry point takes
 * the first peer certificate, and the host decides the path. An IP literal is compared against
 * IP-address subject alternative names, and anything else is lowercased and matched against DNS
 * names, allowing one leading wildcard label. Subject alternative names are read from the
 * certificate per type, with malformed entries skipped and parse failures yielding no names, so
 * such certificates simply fail to match.
 */
package app.tls;

import okhttp3.internal.Util;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies a host name against the subject alternative names of the peer certificate.
 */
public final class OkHostnameVerifier implements HostnameVerifier {
  /**
   * Single shared instance; the class holds no mutable state, and the private constructor keeps
   * callers on this instance.
   */
  public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

  private OkHostnameVerifier() {}

  private boolean verifyDnsName(String hostname, X509Certificate certificate) {
    String hostnameLower = hostname.toLowerCase(Locale.US);
    // Lowercasing once here is what makes the match case-insensitive, since matchHostname
    // lowercases only the pattern.
    for (String dnsName : allSubjectAltNames(certificate, TYPE_DNS)) {
      if (matchHostname(hostnameLower, dnsName)) {
        return true;
      }
    }
    return false;
  }

  private boolean verifyIpAddress(String ip, X509Certificate certificate) {
    List<String> subjectAltNames = allSubjectAltNames(certificate, TYPE_IP);

    for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
      String altName = subjectAltNames.get(i);
      // IP names are compared as plain strings, so two different spellings of the same address do
      // not match.
      if (ip.equalsIgnoreCase(altName)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean verify(String hostname, SSLSession session) {
    try {
      // Index 0 of the peer chain is the peer's own certificate; an SSLException, including an
      // unverified peer, counts as a mismatch.
      X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
      return verify(hostname, certificate);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean verify(String host, X509Certificate certificate) {
    return Util.verifyAsIpAddress(host)
        ? verifyIpAddress(host, certificate)
        : verifyDnsName(host, certificate);
  }

  /**
   * IP names come before DNS names in the returned list.
   */
  public static List<String> allSubjectAltNames(X509Certificate certificate) {
    List<String> altIpNames = allSubjectAltNames(certificate, TYPE_IP);
    List<String> altDnsNames = allSubjectAltNames(certificate, TYPE_DNS);
    List<String> result =
        new ArrayList<String>(altIpNames.size() + altDnsNames.size());
    result.addAll(altIpNames);
    result.addAll(altDnsNames);
    return result;
  }

  private static final int TYPE_DNS = 2;
  private static final int TYPE_IP = 7;

  /**
   * Returns a list containing all of {@code certificate}'s subject alternative names of {@code
   * type}. The {@code type} is either 2 for DNS names, or 7 for IP addresses.
   */
  private static List<String> allSubjectAltNames(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<String>();
    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      // getSubjectAlternativeNames returns null when the certificate has no such extension.
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object subjectAltName : subjectAltNames) {
        List<?> entry = (List<?>) subjectAltName;
        // Each entry is a list whose first item is the type number and whose second is the value;
        // shorter or null entries are skipped.
        if (entry == null || entry.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) entry.get(0);
        if (altNameType == null) {
          continue;
        }
        if (altNameType == type) {
          String altName = (String) entry.get(1);
          if (altName != null) {
            result.add(altName);
          }
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }

  /**
   * Returns true if {@code hostname} matches the name or pattern {@code pattern}.
   *
   * @param hostname a DNS-like hostname
   * @param pattern a DNS-like pattern for hostnames, possibly starting with {@code *}.
   */
  public boolean matchHostname(String hostname, String pattern) {
    if (null == hostname || 0 == hostname.length() || hostname.startsWith(".")
        || hostname.endsWith("..")) {
      return false;
    }
    if (null == pattern || 0 == pattern.length() || pattern.startsWith(".")
        || pattern.endsWith("..")) {
      return false;
    }
    // Both sides are made absolute with a trailing dot, so "a.com" and "a.com." compare equal.
    if (!hostname.endsWith(".")) {
      hostname += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }
    pattern = pattern.toLowerCase(Locale.US);
    if (!pattern.contains("*")) {
      return hostname.equals(pattern);
    }
    // Only a leading "*." wildcard with no second '*' is accepted, so patterns like "f*.com" or
    // "*.*.com" fail.
    if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
      return false;
    }
    if (hostname.length() < pattern.length()) {
      return false;
    }
    if ("*.".equals(pattern)) {
      return false;
    }
    String suffix = pattern.substring(1);
    if (!hostname.endsWith(suffix)) {
      return false;
    }
    // The wildcard may only stand for a single label, so no dot may precede the suffix.
    int offset = hostname.length() - suffix.length();
    // Example: pattern "*.example.com" gives suffix ".example.com.". The host "a.example.com."
    // leaves offset 1 with no dot before it and matches. The host "a.b.example.com." leaves offset
    // 3 with a dot at index 1 and fails.
    return offset <= 0 || hostname.lastIndexOf('.', offset - 1) == -1;
  }
}
