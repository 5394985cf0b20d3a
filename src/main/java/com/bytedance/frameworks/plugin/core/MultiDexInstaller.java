/*
 * Extracts and loads the secondary dex files (classes2.dex, classes3.dex and so on) of a plugin
 * APK. install compares the APK's modification time and CRC with values stored in a per-plugin
 * preferences file. When they differ, or in debug mode, each secondary dex is copied into its own
 * zip in the plugin library directory and new metadata is saved; otherwise the earlier zips are
 * reused after a check. Each zip is then passed to DexFile.loadDex with an optimized output file
 * in the same directory. Preference stores are cached per file path in a static map guarded by the
 * class lock.
 */
package com.bytedance.frameworks.plugin.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.util.FileChecksum;
import com.bytedance.frameworks.plugin.util.FileUtils;

import dalvik.system.DexFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class MultiDexInstaller {
    /**
     * Maps a preferences file path to its store so repeated lookups in one process share one
     * object; created lazily under the class lock.
     */
    private static HashMap<String, MultiDexPreferences> loaderCache = null;

    /**
     * Editor.apply looked up by reflection; null when the method does not exist, in which case
     * commitEditor uses commit.
     */
    private static Method applyMethod;

    static {
        try {
            Class<?>[] paramTypes = {};
            applyMethod = PreferenceStore.Editor.class.getMethod("apply", paramTypes);
        } catch (NoSuchMethodException ex) {
            applyMethod = null;
        }
    }

    public static void install(String mPkgName, File app, File pluginLibPath, boolean debug) throws IOException {
        if (TextUtils.isEmpty(mPkgName) || app == null || !app.exists()) {
            return;
        }

        if (null != pluginLibPath && !pluginLibPath.exists()) {
            pluginLibPath.mkdirs();
        }

        File dataDir = getSharedPrefsDir(mPkgName);
        List<? extends File> files;
        long currentCrc = getCrc(app);
        // debug forces a fresh extraction on every call, even when timestamp and CRC match the
        // stored values.
        if (debug || isModified(app, currentCrc, dataDir)) {
            files = extractSecondaryDexes(app, pluginLibPath);
            // The count includes the primary classes.dex, so an APK with classes2.dex and
            // classes3.dex stores 3.
            int totalDexNumber = files.size() + 1;
            saveMetadata(dataDir, getTimestamp(app), currentCrc, totalDexNumber);
        } else {
            try {
                files = loadExistingExtractions(app, pluginLibPath, dataDir);
            } catch (IOException ioe) {
                files = extractSecondaryDexes(app, pluginLibPath);
                int totalDexNumber = files.size() + 1;
                saveMetadata(dataDir, getTimestamp(app), currentCrc, totalDexNumber);
            }
        }

        if (files != null && !files.isEmpty()) {
            for (File f : files) {
                if (f != null && f.exists()) {
                    String optimizedDirectory = getDexOutputPath(f, pluginLibPath);
                    // The optimized file lands in pluginLibPath with the zip's extension replaced
                    // by .dex; the returned DexFile is not kept.
                    DexFile.loadDex(f.getPath(), optimizedDirectory, 0);
                }
            }
        }
    }

    private static List<? extends File> extractSecondaryDexes(File sourceApk, File dexDir)
            throws IOException {

        // Every extracted zip name starts with this prefix, e.g. plugin.apk.classes2.zip for an
        // APK named plugin.apk.
        String sourcePathName = sourceApk.getName() + ".classes";

        // Deletes the files in dexDir that do not start with the prefix, so earlier zips and
        // optimized .dex files of this APK stay and are overwritten later.
        prepareDexDir(dexDir, sourcePathName);
        List<File> files = new ArrayList<File>();

        final ZipFile apk = new ZipFile(sourceApk);
        try {
            int secondaryNumber = 2;

            // Numbering starts at 2 and stops at the first missing entry, so with classes2.dex and
            // classes4.dex but no classes3.dex only classes2.dex is extracted.
            ZipEntry dexFile = apk.getEntry("classes" + secondaryNumber + ".dex");

            while (dexFile != null) {
                String fileName = sourcePathName + secondaryNumber + ".zip";
                File extractedFile = new File(dexDir, fileName);
                files.add(extractedFile);

                // Each dex gets up to three tries; a zip that fails verification is deleted before
                // the next try, and after the third failure the whole extraction aborts. An
                // IOException thrown by extract itself is not retried.
                int numAttempts = 0;
                boolean isExtractionSuccessful = false;
                while (numAttempts < 3 && !isExtractionSuccessful) {
                    ++numAttempts;

                    extract(apk, dexFile, extractedFile, sourcePathName);

                    isExtractionSuccessful = verifyZip(extractedFile);
                    if (!isExtractionSuccessful) {
                        extractedFile.delete();
                    }
                }

                if (!isExtractionSuccessful) {
                    throw new IOException("Could not create zip file "
                            + extractedFile.getAbsolutePath() + " for secondary dex ("
                            + secondaryNumber + ")");
                }
                secondaryNumber++;
                dexFile = apk.getEntry("classes" + secondaryNumber + ".dex");
            }
        } finally {
            try {
                apk.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return files;
    }

    private static long getTimestamp(File sourceFile) {
        long timestamp = sourceFile.lastModified();
        if (timestamp == -1) {
            // -1 is the default for missing metadata, keep real values distinct from it
            timestamp--;
        }
        return timestamp;
    }

    private static long getCrc(File sourceFile)
            throws IOException {
        long crc = FileChecksum.computeCrc(sourceFile);
        if (crc == -1) {
            // As in getTimestamp, a real CRC of -1 becomes -2 so it cannot match the -1 default
            // that isModified reads for a missing "crc" entry.
            crc--;
        }
        return crc;
    }

    private static String getDexOutputPath(File extractedFile, File dir) {
        String sourcePathName = extractedFile.getName();
        if (!sourcePathName.endsWith(".dex")) {
            int lastIndexDot = sourcePathName.lastIndexOf(".");
            if (lastIndexDot < 0) {
                sourcePathName = sourcePathName + ".dex";
            } else {
                // Replaces the text after the last dot: plugin.apk.classes2.zip becomes
                // plugin.apk.classes2.dex; the capacity is the kept part plus four characters for
                // ".dex".
                sourcePathName = new StringBuilder(lastIndexDot + 4).append(sourcePathName, 0,
                        lastIndexDot)
                        .append(".dex")
                        .toString();
            }
        }

        return new File(dir, sourcePathName).getPath();
    }

    private static PreferenceStore getMultiDexPrefs(File dataDir) {
        File prefsFile = new File(dataDir, "multidex.version.xml");
        synchronized (MultiDexInstaller.class) {
            if (loaderCache == null) {
                loaderCache = new HashMap<String, MultiDexPreferences>();
            }

            MultiDexPreferences multiDexPreferences = loaderCache.get(prefsFile.getPath());
            if (multiDexPreferences == null) {
                // The multi-process flag is only added from Honeycomb on; older versions get plain
                // private mode.
                int mode = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE
                        : Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS;
                multiDexPreferences = new MultiDexPreferences(prefsFile, mode);
                loaderCache.put(prefsFile.getPath(), multiDexPreferences);
            }
            return multiDexPreferences;
        }
    }

    private static List<? extends File> loadExistingExtractions(File sourceApk, File dexDir, File mDataDir)
            throws IOException {

        String sourcePathName = sourceApk.getName();

        final String extractedFilePrefix = sourcePathName + ".classes";  // + 2.zip, etc..
        // dex.number counts the primary dex too, so the loop covers numbers 2 up to that count;
        // the default 1 yields an empty list.
        int totalDexNumber = getMultiDexPrefs(mDataDir).getInt("dex.number", /*defaultValue*/1);
        List<File> files = new ArrayList<File>(totalDexNumber);

        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            String fileName = extractedFilePrefix + secondaryNumber + ".zip";
            File extractedFile = new File(dexDir, fileName);
            if (extractedFile.isFile()) {
                files.add(extractedFile);
                // A zip that is missing or fails to open throws, which makes install fall back to
                // a fresh extraction.
                if (!verifyZip(extractedFile)) {
                    throw new IOException("Invalid ZIP file.");
                }
            } else {
                throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
            }
        }
        return files;
    }

    private static boolean isModified(File sourceApk, long currentCrc, File dataDir) {
        PreferenceStore prefs = getMultiDexPrefs(dataDir);
        // Either a changed timestamp or a changed CRC counts as modified. With no saved metadata
        // both reads return -1, which getTimestamp and getCrc never produce, so a first run always
        // extracts.
        if (prefs.getLong("timestamp", -1) != getTimestamp(sourceApk)) {
            return true;
        } else {
            return prefs.getLong("crc", -1) != currentCrc;
        }
    }

    private static void saveMetadata(File dataDir, long currentTime, long currentCrc,
                                     int totalDexNumber) {
        PreferenceStore.Editor editor = getMultiDexPrefs(dataDir).edit();
        editor.putLong("timestamp", currentTime);
        editor.putLong("crc", currentCrc);
        editor.putInt("dex.number", totalDexNumber);

        commitEditor(editor);
    }

    private static void commitEditor(PreferenceStore.Editor editor) {
        // A failure while invoking apply is printed and falls through to commit.
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editor.commit();
    }

    /**
     * The "shared_prefs" folder inside the plugin's data directory.
     */
    private static File getSharedPrefsDir(String pkgName) {
        return new File(com.bytedance.frameworks.plugin.core.PluginPaths.getPluginDataDir(pkgName), "shared_prefs");
    }

    private static void prepareDexDir(File dexDir, String sourcePathName) throws IOException {
        // mkdir's result is ignored; isDirectory decides whether the directory is usable, which
        // also covers a directory that already existed.
        dexDir.mkdir();
        if (!dexDir.isDirectory()) {
            throw new IOException("Failed to create dex directory " + dexDir.getPath());
        }

        // Clean possible old files
        final FileFilter filter = new PrefixExcludeFilter(sourcePathName);
        final File[] files = dexDir.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File oldFile : files) {
            oldFile.delete();
        }
    }

    private static void extract(ZipFile apk, ZipEntry dexFile, File extractTo,
                                String sourcePathName) throws IOException {

        InputStream in = apk.getInputStream(dexFile);
        ZipOutputStream out = null;
        // The temporary file sits in the target's directory and is renamed only after it is fully
        // written, so the target name never points at a partial zip.
        File tmp = File.createTempFile(sourcePathName, ".zip", extractTo.getParentFile());
        try {
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
            try {
                ZipEntry classesDex = new ZipEntry("classes.dex");
                // The single classes.dex entry copies the source entry's time.
                classesDex.setTime(dexFile.getTime());
                out.putNextEntry(classesDex);

                byte[] buffer = new byte[16384];
                int length = in.read(buffer);
                while (length != -1) {
                    out.write(buffer, 0, length);
                    length = in.read(buffer);
                }
                out.closeEntry();
            } finally {
                out.close();
            }
            // A failed rename throws; in every case the finally block deletes tmp, which no longer
            // exists after a successful rename.
            if (!tmp.renameTo(extractTo)) {
                throw new IOException("Failed to rename " + tmp.getAbsolutePath() + " to "
                        + extractTo.getAbsolutePath());
            }
        } finally {
            FileUtils.closeQuietly(in);
            tmp.delete(); // return status ignored
        }
    }

    static boolean verifyZip(File file) {
        try {
            // Opening the file as a ZipFile is the whole check; any failure to open or close
            // yields false.
            ZipFile zipFile = new ZipFile(file);
            try {
                zipFile.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
