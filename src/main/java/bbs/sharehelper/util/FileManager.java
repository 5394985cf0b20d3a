/*
 * Copies images into app storage, either files named by a Uri's path or bundled assets. Each
 * target lives under the app's external Pictures directory when external storage is mounted, else
 * under internal files. getOrCreateFile resolves that location and creates the empty file and its
 * parent folders first.
 */
package bbs.sharehelper.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

/**
 * 根据Uri拷贝图片到指定文件
 */
public class FileManager {
    private Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the target even when the source is missing or the copy fails, in which case it is
     * left empty or partly written.
     */
    public File copyUriToFile(String targetFilePath, Uri sourceMediaUri) {
        // Only the Uri's path is used, so it must name a readable local file.
        File sourceMediaFile = new File(sourceMediaUri.getPath());
        File targetFile = getOrCreateFile(targetFilePath);

        if (sourceMediaFile.exists()) {
            FileChannel src;
            try {
                FileInputStream fis = new FileInputStream(sourceMediaFile);
                src = fis.getChannel();


                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(targetFile);
                } catch (IOException e) {
                    src.close();
                    throw e;
                }
                FileChannel dst = fos.getChannel();

                // Writes src.size() bytes into the target starting at offset 0.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            } catch (IOException e) {
                Log.e("Copy Image To SD Card", "exception", e);
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    public File copyAssetToFile(String assetFilePath) {
        File target = null;
        if (isExternalStorageMounted()) {
            target = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), assetFilePath);
        } else {
            target = new File(context.getFilesDir(), assetFilePath);
        }

        // An existing target is returned as is, so an asset is copied only once and later asset
        // changes are not picked up.
        if (!target.exists()) {
            InputStream inputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                target = getOrCreateFile(assetFilePath);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target));
                inputStream = context.getAssets().open(assetFilePath);
                byte[] buffer = new byte[1024];
                int lenth;
                // Copies 1024-byte chunks until read signals end of stream.
                while ((lenth = inputStream.read(buffer)) > 0) {
                    bufferedOutputStream.write(buffer, 0, lenth);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any read or write failure deletes the partial file, so the next call copies
                // again.
                target.delete();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed close can leave buffered bytes unwritten, so the file is
                        // deleted here as well.
                        target.delete();
                    }
                }
            }

        }

        return target;
    }


    /**
     * filePath is relative to the chosen base directory; a failed createNewFile is only printed,
     * and the File is returned either way.
     */
    public File getOrCreateFile(String filePath) {
        File targetFile;
        if (isExternalStorageMounted()) {
            targetFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filePath);
        } else {
            targetFile = new File(context.getFilesDir(), filePath);
        }

        if (!targetFile.exists()) {
            File parentFile = targetFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }



    private boolean isExternalStorageMounted() {
        // Read-only mounts are not counted as mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
