/*
 * Serves files from the app's cache folder through the "bbs_temp_file" authority. openFile matches
 * "scrapSpace" to the shared ".temp" file and "scrapSpace/<name>" to a named file, then opens a
 * descriptor after checking that a named file stays inside the cache folder. Static helpers work
 * on the same folder: getCachePath builds paths under it, saveTempFile renames the ".temp" file to
 * a lasting name, and clearCacheDir empties it on a separate thread. getCatchImgUri instead
 * creates an empty timestamped JPEG under external storage and stores its uri in lastCatchImgUri.
 */
package com.draberen.bbs.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.draberen.bbs.utils.BbsLog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TempFileProvider extends ContentProvider
{
    /**
     * Matches code 1, so opening this uri reaches the shared ".temp" file.
     */
    public static final Uri scrapSpaceUri = Uri.parse("content://bbs_temp_file/scrapSpace");
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static String logTag = "TempFileProvider";
    /**
     * Overwritten by each successful getCatchImgUri call and left unchanged when creation fails.
     */
    public static Uri lastCatchImgUri;

    static
    {
        uriMatcher.addURI("bbs_temp_file", "scrapSpace", 1);
        uriMatcher.addURI("bbs_temp_file", "scrapSpace/*", 2);
    }

    /**
     * A null or empty name selects the ".temp" file, and any other name is resolved in the cache
     * folder. Returns null when a check fails or opening throws.
     */
    private ParcelFileDescriptor openTempStoreFd(String mode, String fileName) {
        String fullFileName = null;
        if (TextUtils.isEmpty(fileName)) {
            fullFileName = getTempFilePath(getContext());
        }
        else {
            fullFileName = getCachePath(getContext(), fileName);
        }
        ParcelFileDescriptor result = null;
        try {
            File file = new File(fullFileName);
            File bbsCacheFolder = file.getParentFile();
            // Only named files are checked. A name such as "../x", whose canonical path leaves the
            // cache folder, is refused before anything is opened.
            if (!TextUtils.isEmpty(fileName) && !isInsideCacheDir(file)) {
                Log.e(logTag, "[TempFileProvider] tempStoreFd: " + fileName + " is outside the cache folder");
                result = null;
            } else if (!bbsCacheFolder.exists() && !bbsCacheFolder.mkdirs()) {
                Log.e(logTag, "[TempFileProvider] tempStoreFd: " + bbsCacheFolder.getPath() + "does not exist!");
                result = null;
            } else {
                // Only mode "r" opens read-only. Any other mode, such as "w" or "rw", opens
                // read-write, creates the file if needed and truncates it to zero length. A null
                // mode throws inside the try, is logged, and gives null.
                result = ParcelFileDescriptor.open(file, mode.equals("r") ? ParcelFileDescriptor.MODE_READ_ONLY : (ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE));
            }
        } catch (Exception e) {
            Log.e(logTag, "getTempStoreFd: error creating pfd for " + fullFileName, e);
        }
        return result;
    }

    /**
     * getCachePath with "" ends in "/", and canonicalizing drops that slash, so File.separator is
     * added back. This way a sibling folder such as "cache2" does not pass a prefix test against
     * "cache".
     */
    private boolean isInsideCacheDir(File file) throws IOException {
        String basePath = new File(getCachePath(getContext(), "")).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Resolves to "<cache folder>/.temp", the file behind the bare scrapSpace uri.
     */
    public static String getTempFilePath(Context context) {
        return getCachePath(context, ".temp");
    }
    /**
     * Returns null when the folder is missing and cannot be created.
     */
    private static File getCacheFolder(){
        File folder = new File(Environment.getExternalStorageDirectory(),
                "smartisan/bbs");
        if(!folder.exists()){
            if(folder.mkdirs()){
                return folder;
            }else{
                folder = null;
            }
        }
        return folder;
    }

    /**
     * Files are named BBS_yyyyMMdd_HHmmss.jpg, so two calls within the same second build the same
     * name. The second call finds the file already there and returns null.
     */
    public static Uri getCatchImgUri(){
        Date date = new Date();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
        String imgName = "BBS_" + time + ".jpg";
        File catchImg = new File(getCacheFolder(), imgName);
        Uri imgUri = null;
        if(!catchImg.exists()){
            try {
                catchImg.createNewFile();
                imgUri = Uri.fromFile(catchImg);
                lastCatchImgUri = imgUri;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imgUri;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        ParcelFileDescriptor result = null;
        int match = uriMatcher.match(uri);
        BbsLog.debugWithTag(logTag,"openFile: uri="+uri+", mode="+mode);
        switch (match) {
            case 1:
                result = openTempStoreFd(mode, null);
                break;
            case 2:
                // Only the last path segment is used as the file name inside the cache folder.
                result = openTempStoreFd(mode, uri.getLastPathSegment());
                break;
        }
        return result;
    }

    /**
     * Prefers the external cache folder and falls back to the internal one. The url is appended
     * after "/", so an empty url gives the folder path with a trailing slash.
     */
    public static String getCachePath(Context ctx, String url) {
        File dir = ctx.getExternalCacheDir();
        if (dir == null) {
            dir = ctx.getCacheDir();
        }
        String path = null;
        if (dir != null) {
            path = dir.getAbsolutePath();
        }

        // A ".nomedia" file tells the Android media scanner to skip the folder. It is created on
        // the first call that finds it missing.
        File mediaFile = new File(path, ".nomedia");
        if (!mediaFile.exists()) {
            try {
                mediaFile.createNewFile();
            } catch (IOException e) {
                Log.e(logTag, "Can't create the nomedia, e:" + e);
            }
        }
        return path + "/" + url;
    }

    /**
     * Renames the ".temp" file to ".temp" + type + id. For example, type "img" and id "42" give
     * ".tempimg42". A null type counts as empty, and the method returns null if the rename fails,
     * for example when no ".temp" file exists.
     */
    public static Uri saveTempFile(String id, String type, Context context) {
        String tempFilePath = getTempFilePath(context);
        if (type == null) {
            type = "";
        }

        File newFile = new File(getCachePath(context, ".temp" + type + id));
        File tempFile = new File(tempFilePath);
        // Any file already at the target name is removed first, so the rename can take its place.
        newFile.delete();
        if (tempFile.renameTo(newFile)) {
            return Uri.fromFile(newFile);
        }
        return null;
    }

    public static void clearCacheDir(Context context) {
        // Returns at once while the folder is cleared on the new thread.
        new Thread(new ClearCacheRunnable(context), "Clear_Cache_Dir").start();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "*/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
