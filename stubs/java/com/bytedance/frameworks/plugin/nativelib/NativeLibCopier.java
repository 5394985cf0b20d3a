// Stand-in for the plugin framework's NativeLibCopier (not served by Maven Central): copies an APK's lib/<abi>/*.so for the first ABI it has.
package com.bytedance.frameworks.plugin.nativelib;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibCopier {
    // 1 on success, -1 on failure.
    public static int copyNativeLibs(File apk, File libDir, String pluginName) {
        try (ZipFile zip = new ZipFile(apk)) {
            for (String abi : Build.SUPPORTED_ABIS) {
                String prefix = "lib/" + abi + "/";
                boolean found = false;
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    if (name.startsWith(prefix) && name.endsWith(".so")) {
                        found = true;
                        libDir.mkdirs();
                        try (InputStream in = zip.getInputStream(entry);
                             OutputStream out = new FileOutputStream(new File(libDir, name.substring(prefix.length())))) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                            }
                        }
                    }
                }
                if (found) {
                    break;
                }
            }
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
