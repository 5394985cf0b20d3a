/*
 * Wraps the platform DownloadManager to start downloads saved as .apk files in the public
 * Downloads folder, and to read back a download's status by its id. enqueueDownload builds the
 * request and returns the id, and getDownloadStatus looks up the row for that id.
 * isDownloadInProgress and hasCompletedDownload interpret that status. hasCompletedDownload takes
 * its ids from DownloadPrefs, under keys built as the package name plus "_ID".
 */
package com.draberen.moreapps.download;

import res.values.text.StringRes;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.draberen.moreapps.DownloadConfig;

public class DownloadHelper {
    public static long enqueueDownload(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Mobile data and Wi-Fi are both allowed, and the next line excludes roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is taken from the URL text; an extension with no known type leaves the
        // MIME type null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        request.setMimeType(mimeType);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        
        // A URL ending in "/files/app" is saved as "app.apk"; see fileNameFromUri.
        String fileName = fileNameFromUri(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Stays 0 if enqueue throws, and the failure is then reported only by a long toast.
        long downloadId = 0L;
        
        try {
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            Toast.makeText(context, StringRes.system_downloader_error, Toast.LENGTH_LONG).show();
        }
        
        return downloadId;
    }

    public static boolean isDownloadInProgress(Context context, long downloadId) {
        // A negative id, such as the -1 that DownloadPrefs returns for a missing key, is answered
        // false without a query.
        if (downloadId < 0L || context == null) {
            return false;
        }
        
        int status = getDownloadStatus(context, downloadId);
        // An unknown id gives -1 from getDownloadStatus, so it counts as not in progress, as do
        // paused, failed and finished downloads.
        return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING;
    }

    /**
     * Returns null for a null uri and "update.apk" when there is no last path segment; any other
     * name without the ".apk" suffix gets it appended, e.g. "tool.zip" becomes "tool.zip.apk".
     */
    private static String fileNameFromUri(Uri uri) {
        String fileName = null;
        if (uri != null) {
            fileName = uri.getLastPathSegment();
            if (fileName == null) {
                fileName = "update.apk";
            } else if (!fileName.endsWith(".apk")) {
                fileName = fileName + ".apk";
            }
        }
        return fileName;
    }

    /**
     * True as soon as a package in DownloadConfig has a stored "<package>_ID" download whose
     * status is STATUS_SUCCESSFUL.
     */
    public static boolean hasCompletedDownload(Context context) {
        DownloadConfig config = new DownloadConfig();
        String[] packages = config.packages;
        
        for (int i = 0; i < packages.length; i++) {
            // The same singleton is returned on every pass after the first call creates it.
            DownloadPrefs prefs = DownloadPrefs.getInstance(context);
            long downloadId = prefs.getDownloadId(packages[i] + "_ID");
            
            if (downloadId >= 0L && context != null) {
                int status = getDownloadStatus(context, downloadId);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Returns -1 when the query gives no cursor or no row matches the id; context must be non-null
     * because it is dereferenced directly.
     */
    public static int getDownloadStatus(Context context, long downloadId) {
        int status = -1;
        
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("status");
                    status = cursor.getInt(columnIndex);
                }
            } finally {
                // The finally block closes the cursor even if reading the column throws.
                cursor.close();
            }
        }
        
        return status;
    }
}
