/*
 * File and URI helpers for images. They scale a bitmap and save it as JPEG, turn content and file
 * URIs into filesystem paths through MediaStore's DATA column, copy files into a "forum_bbs"
 * folder on external storage, and rename files or check them against MediaStore. Most I/O errors
 * are printed and swallowed, so callers see failure only as a null result or a missing file.
 * saveBitmapAsJpeg recycles the bitmap it receives, so callers must not use that bitmap
 * afterwards.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.draberen.bbs.BBSApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static void scaleAndSaveBitmap(Bitmap origBmp, File dstFile) {
        int bmpHeight = origBmp.getHeight();
        int bmpWidth = origBmp.getWidth();

        // A bitmap with zero width or height is only logged, and no file is written.
        if (bmpHeight != 0 && bmpWidth != 0) {
            int realCompressHeight;
            int realCompressWidth;
            final int SCREEN_HEIGHT = 3300;
            final int SCREEN_WIDTH = 2500;
            // The width is scaled to 2500 unless that would push the height past 3300; then the
            // height is fitted to 3300 instead, and small images are scaled up. Example: 1000×2000
            // gives x=0.4 and y=5000, which exceeds 3300, so y becomes 2000/3300≈0.606 and the
            // width 1000/0.606≈1650, for 1650×3300. A 1000×1000 image becomes 2500×2500.
            float x = bmpWidth * 1.0f / SCREEN_WIDTH;
            float y = bmpHeight / x;
            if (y <= SCREEN_HEIGHT) {
                //压缩bmp以填充宽
                realCompressWidth = SCREEN_WIDTH;
                realCompressHeight = (int) y;
            } else {
                //压缩bmp以填充高
                y = bmpHeight * 1.0f / SCREEN_HEIGHT;
                x = bmpWidth / y;
                realCompressWidth = (int) x;
                realCompressHeight = SCREEN_HEIGHT;
            }

            BbsLog.debug("compressBmpSizeQualityToFile:realCompressWidth = "
                    + realCompressWidth
                    + " /realCompressHeight:"
                    + realCompressHeight
            );
            boolean filter = true;
            Bitmap scaledBmp = Bitmap.createScaledBitmap(origBmp, realCompressWidth, realCompressHeight, filter);
            saveBitmapAsJpeg(scaledBmp, dstFile);
        } else {
            BbsLog.debug("compressBmpSizeQualityToFile:bmpHeight == 0 || bmpWidth == 0 ");
        }
    }

    public static void saveBitmapAsJpeg(Bitmap bmp, File file){
        BbsLog.debug("bmp.getWidth()= "+bmp.getWidth()+", bmp.getHeight()= "+bmp.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        // Starts at quality 100 and lowers it by 10 while the output is over the limit. The KB
        // count uses integer division, so anything under 2049×1024 bytes passes.
        bmp.compress(format, quality, baos);
        int rangeSize = 2 * 1024;
        while (baos.toByteArray().length / 1024 > rangeSize) {
            baos.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled here even when writing the file failed.
            try {
                baos.close();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fallback used when the DATA column lookup throws. Google Photos content URIs use their last
     * path segment as the path, other content URIs query DATA, file URIs use their path, and any
     * other scheme gives null.
     */
    private static String getFilePathFromUri(Context context, Uri uri) {
        String resolvedPath = null;
        if (context == null || uri == null) {
            BbsLog.error("Parameters is null");
            return resolvedPath;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                resolvedPath = uri.getLastPathSegment();
            } else {
                resolvedPath = queryDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            resolvedPath = uri.getPath();
        }
        return resolvedPath;
    }
    /**
     * The folder sits in the app's private files directory and is created on first use; the result
     * of mkdirs is not checked.
     */
    public static String getCompressPath() {
        String filesDirPath = BBSApplication.getBbsContext().getFilesDir().getAbsolutePath();
        String cameraCompressPath = filesDirPath + "/temp_compress/";
        File cameraCompressPathFile = new File(cameraCompressPath);
        if(!cameraCompressPathFile.exists()){
            cameraCompressPathFile.mkdirs();
        }
        return cameraCompressPath;
    }

    public static String getUriPath(Uri uri, Context context) {
        return resolveUriPath(uri, context, true);
    }

    public static String resolveUriPath(Uri uri, Context context, boolean needEncode) {
        String path = null;
        if (uri != null) {
            String uriString = Uri.decode(uri.toString());

            if (uriString != null) {
                if (uriString.startsWith("content")) {
                    Cursor c = context.getContentResolver().query(uri, null, null, null, null);
                    try {
                        if ((c != null) && (c.getCount() > 0)) {
                            if (c.moveToFirst()) {
                                path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        path = getFilePathFromUri(context, uri);
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                } else if (uriString.startsWith("file")) {
                    path = uriString.replace("file://", "");
                } else {
                    path = uriString;
                }
            }
        }
        if (needEncode == true) {
            path = Uri.encode(path);
        }
        return path;
    }

    /**
     * Returns null when the cursor is null or empty. Exceptions from the query are not caught; the
     * finally block only closes the cursor.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection,
                                          String[] selectionArgs) {
        String resolvedPath = null;
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                resolvedPath = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resolvedPath;
    }
    /**
     * Resolves to "forum_bbs/fileName" under the external storage root. It creates missing parent
     * folders and an empty file; if creation fails, the error is printed and the File is returned
     * anyway.
     */
    private static File getBbsFile(String fileName){
        File targetFile;
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/forum_bbs/" + fileName;
        targetFile = new File(targetPath);
        if(!targetFile.exists()){
            File parent = targetFile.getParentFile();
            if(!parent.exists()){
                parent.mkdirs();
            }
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }


    /**
     * Copies only when the source exists and the target is not a directory, and returns the target
     * either way.
     */
    private static File copyIfValid(File sourcePath, File targetFile){
        if(sourcePath != null && sourcePath.exists()){
            if(targetFile != null && !targetFile.isDirectory()){
                copyFile(sourcePath, targetFile);
            }
        }
        return targetFile;
    }

    /**
     * Case-insensitive check of the name's ending; anything else gives ".jpg". For example,
     * "a.PNG" gives ".png", but "a.png?x=1" gives ".jpg".
     */
    public static String getImageExtension(String fileName){
        fileName = fileName.toLowerCase();
        String ext = ".jpg";
        if(fileName.endsWith(".gif")){
            ext = ".gif";
        }else if(fileName.endsWith(".png")){
            ext = ".png";
        }else if(fileName.endsWith(".jpeg")){
            ext = ".jpeg";
        }
        return ext;
    }

    /**
     * The target file is created before copying, so a missing source leaves an empty target
     * behind.
     */
    public static File copyToBbsDir(File sourceFile, String targetName){
        File targetFile = getBbsFile(targetName);
        copyIfValid(sourceFile, targetFile);
        return targetFile;
    }

    /**
     * Copies in 2 KB chunks, and any failure deletes the target so no partial copy remains.
     */
    private static void copyFile(File from, File to) {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        try {
            is = new BufferedInputStream(new FileInputStream(from));
            os = new BufferedOutputStream(new FileOutputStream(to));
            int len = -1;
            byte[] buffer = new byte[1024 * 2];
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            to.delete();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Returns a File for newPath whenever picFile is an existing regular file, even if renameTo
     * failed, so callers must check exists(). Otherwise it returns null.
     */
    public static File renameFile(File picFile, String newPath){
        File newFile = null;
        if(picFile.exists() && !picFile.isDirectory()){
            newFile = new File(newPath);
            if(picFile.renameTo(newFile)){
                BbsLog.debugWithTag("MediaUtils", "File has been renamed.");
            }
            else{
                BbsLog.debugWithTag("MediaUtils", "Error renmaing file");
            }
        }else {
            BbsLog.debugWithTag("MediaUtils", "File does not exist: " + picFile.getAbsolutePath());
        }
        return newFile;
    }
    /**
     * Check that an image in the MediaStore exists.
     */
    public static boolean isImageInMediaStore(Context context, Uri imageUri) {
        if (imageUri == null) {
            return false;
        }
        String path = resolveUriPath(imageUri, context, false);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        final String[] PROJECTION = new String[] {
                MediaStore.Images.Media.DATA };
        Cursor cursor = context.getApplicationContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, MediaStore.Images.Media.DATA + " = ? ",
                new String[] {path},
                null);
        if (cursor != null) {
            boolean ret = cursor.getCount() > 0;
            cursor.close();
            return ret;
        }
        return false;
    }
    /**
     * Returns null when the cursor is null or has no rows.
     */
    public static String queryDataPath(Context context, Uri imageCaptureUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(imageCaptureUri, proj, null, null,
                null);
        String file_path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                file_path = cursor.getString(column_index);
            } else {
                BbsLog.debug("can get file real path");
            }
            cursor.close();
        }

        return file_path;
    }

}
