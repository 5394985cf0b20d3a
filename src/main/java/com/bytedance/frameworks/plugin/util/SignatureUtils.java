/*
 * Decides whether a plugin APK carries the same signing certificates as the running host app.
 * readSignatures opens the APK as a JAR and reads every entry outside META-INF in full so the JAR
 * verifier attaches its certificates. It requires every such entry to carry the same set, then
 * turns that set into Signature objects. matchesHostSignature compares these, as sets, with the
 * host signatures from PackageManager. The host signatures and an 8 KB read buffer sit behind weak
 * references, so they are reused until the garbage collector clears them.
 */
package com.bytedance.frameworks.plugin.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignatureUtils  {

    /**
     * Guards cachedCertBytes only; cachedSignatures is read and written outside it.
     */
    private static final Object lock = new Object();
    /**
     * Shared read buffer. A call takes it out while reading and puts it back only after a
     * successful read.
     */
    private static WeakReference<byte[]> cachedCertBytes;
    private static WeakReference<Signature[]> cachedSignatures;

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static boolean matchesHostSignature(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }

        Signature[] hostSigs;
        // false means every entry is checked, not only the manifest.
        Signature[] pluginSigs = readSignatures(apkPath, false);


        if (pluginSigs == null) {
            return false;
        }

        WeakReference<Signature[]> cacheHostSigs = cachedSignatures;
        if (cacheHostSigs != null) {
            hostSigs = cacheHostSigs.get();
        } else {
            hostSigs = null;
        }

        // The host signatures are fetched again if the reference was never set, has been cleared
        // or holds an empty array. If the lookup fails, hostSigs stays null and the comparison
        // returns false.
        if (hostSigs == null || hostSigs.length == 0) {

            try {
                PackageInfo pkgInfo = PluginApplication.getAppContext().getPackageManager().getPackageInfo(
                        PluginApplication.getAppContext().getPackageName(),
                        PackageManager.GET_SIGNATURES
                );
                hostSigs = pkgInfo.signatures;
                cachedSignatures = new WeakReference<>(pkgInfo.signatures);
            } catch (PackageManager.NameNotFoundException ignore) {

            }
        }

        if (signaturesEqual(hostSigs, pluginSigs)) {
            return true;
        }

        return false;
    }


    @SuppressWarnings({"TryFinallyCanBeTryWithResources", "unchecked"})
    public static Signature[] readSignatures(String apkPath, boolean onlyMainDex) {
        byte[] readBuffer;
        WeakReference<byte[]> readBufferRef;
        synchronized (lock) {
            readBufferRef = cachedCertBytes;
            if (readBufferRef != null) {
                // Clearing the field gives the buffer to this call alone; a concurrent call finds
                // null and allocates its own.
                cachedCertBytes = null;
                readBuffer = readBufferRef.get();
            } else {
                readBuffer = null;
            }
            if (readBuffer == null) {
                readBuffer = new byte[8192];
                readBufferRef = new WeakReference<>(readBuffer);
            }
        }

        try {
            Certificate[] certs = null;

            JarFile jarFile = new JarFile(apkPath);
            if (!onlyMainDex) {
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    JarEntry je = entries.nextElement();
                    // Directories carry no data, and META-INF holds the signature files
                    // themselves.
                    if (je.isDirectory() || je.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    // Null means the entry could not be read or carries no certificates, and that
                    // rejects the whole APK.
                    Certificate[] localCerts = readCertificates(jarFile, je, readBuffer);
                    if (localCerts == null) {
                        jarFile.close();
                        return null;
                    } else if (certs == null) {
                        certs = localCerts;
                    } else {
                        // Each certificate from the first entry must appear in this entry's set,
                        // and the counts must match. For example, {A,B} against {B,A} passes,
                        // while {A} against {A,B} returns null.
                        for (int i = 0; i < certs.length; i++) {
                            boolean found = false;
                            for (int j = 0; j < localCerts.length; j++) {
                                if (certs[i] != null && certs[i].equals(localCerts[j])) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found || certs.length != localCerts.length) {
                                jarFile.close();
                                return null;
                            }
                        }
                    }
                }

            } else {
                JarEntry manifest = jarFile.getJarEntry("AndroidManifest.xml");
                Certificate[] localCerts = readCertificates(jarFile, manifest, readBuffer);
                if (localCerts == null) {
                    jarFile.close();
                    return null;
                }
                certs = localCerts;
            }
            jarFile.close();
            // The buffer is returned only here, so early returns and exceptions leave the field
            // null and the next call allocates a new one.
            synchronized (lock) {
                cachedCertBytes = readBufferRef;
            }

            // An APK with no qualifying entries leaves certs null, so null is returned.
            if (certs != null && certs.length > 0) {
                final int N = certs.length;
                Signature[] sigs = new Signature[certs.length];
                for (int i = 0; i < N; i++) {
                    // Each Signature wraps a certificate's encoded bytes, in the order of the
                    // first entry's certificates.
                    sigs[i] = new Signature(certs[i].getEncoded());
                }
                return sigs;
            }


        } catch (Throwable e) {
        }
        // Reached on any Throwable, such as a failure to open the APK or to encode a certificate,
        // and when no certificates were found.
        return null;
    }

    @SuppressWarnings({"TryFinallyCanBeTryWithResources"})
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        Certificate[] certs = null;
        try {
            InputStream is = new BufferedInputStream(jarFile.getInputStream(je));
            try {
                // JarFile verifies an entry while it is read, so getCertificates returns them only
                // after the stream is read to its end. The bytes themselves are discarded.
                while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                }
            } finally {
                is.close();
            }
            certs = je != null ? je.getCertificates() : null;
        } catch (IOException | RuntimeException e) {
            // Errors are left to propagate
        }
        // An IOException or RuntimeException while reading leaves certs null, which callers treat
        // as a rejection.
        return certs;
    }

    static public boolean signaturesEqual(Signature[] hostSigs, Signature[] readSigs) {
        // A null on either side counts as no match, even when both are null.
        if (hostSigs == null) {
            return false;
        }

        if (readSigs == null) {
            return false;
        }

        // Compared as sets, so order and duplicates are ignored: [A,B] equals [B,A,A].
        HashSet<Signature> set1 = new HashSet<>();
        for (Signature sig : hostSigs) {
            set1.add(sig);
        }
        HashSet<Signature> set2 = new HashSet<>();
        for (Signature sig : readSigs) {
            set2.add(sig);
        }
        return set1.equals(set2);
    }

}
