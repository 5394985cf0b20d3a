/*
 * Byte-copy helpers. copyFile copies a file to a path through copyExact, which streams in
 * 4096-byte chunks and can check the total against an expected length. extractEntry writes one zip
 * entry to a file. Both delete the partial output when the copy fails or comes out short, then
 * pass the error on; extractEntry rethrows its checked IOException through sneakyThrow without
 * declaring it.
 */
package com.bytedance.frameworks.plugin.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class FileUtils {


    /**
     *
     * Copies a file; the target is deleted if the copy fails.
     * @param sourcePath from
     * @param targetPath to
     */
    public static void copyFile(String sourcePath, String targetPath) throws IOException {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            // Empty paths make this a silent no-op. So does a source that is missing, not a
            // regular file or unreadable.
            return ;
        }
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        if (sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead()) {
            // make sure the target directory exists
            if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            // fis is opened before fos, so fis has to be closed by hand if opening fos fails;
            // after that, copyExact closes both.
            FileInputStream fis = new FileInputStream(sourcePath);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(targetPath);
            } catch (IOException e) {
                closeQuietly(fis);
                throw e;
            }
            try {
                // The source length is the expected size, so a copy whose byte count differs
                // throws and removes the target. An empty source passes 0, which turns the check
                // off.
                copyExact(fis, fos, sourceFile.length());
            } catch (IOException e) {
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                throw e;
            }
        }
    }

    public static void copy(InputStream src, OutputStream dst) throws IOException {
        // Size 0 disables the length check, so this copies until end of stream.
        copyExact(src, dst, 0);
    }

    public static void copyExact(InputStream src, OutputStream dst, long size) throws IOException {
        if (src == null || dst == null) {
            return;
        }
        // Closing these wrappers in finally also closes src and dst, so the caller's streams are
        // closed whether or not the copy succeeds.
        BufferedInputStream inputStream = new BufferedInputStream(src);
        BufferedOutputStream outputStream = new BufferedOutputStream(dst);
        try {
            int byteCount;
            int totalByteCount = 0;
            byte[] buffer = new byte[4096];
            while ((byteCount = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteCount);
                totalByteCount += byteCount;
            }
            outputStream.flush();
            // Checked after flush, so the bytes are already written. For example, size 10000 with
            // 8192 bytes read throws.
            if (size > 0 && totalByteCount != size) {
                throw new IOException("copy is not completed");
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }


    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static void extractEntry(ZipFile zipFile, ZipEntry entry, File fileOut) {
        InputStream in = null;
        FileOutputStream out = null;
        boolean ret = true;
        IOException exception = null;
        try {
            in = zipFile.getInputStream(entry);
            out = new FileOutputStream(fileOut);
            long fileLength = entry.getSize();
            int fileReadedLength = 0;
            int len;
            byte[] buffer = new byte[4096];
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                fileReadedLength += len;
            }
            // A byte count that differs from the entry's declared size is treated as a failure,
            // the same as an IOException.
            if (fileReadedLength != fileLength) {
                ret = false;
                exception = new IOException("文件未复制完成");
            }
            if (ret) {
                out.flush();
            }
        } catch (IOException e) {
            ret = false;
            exception = e;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

        // On failure the partial file is deleted before the error is rethrown. The method declares
        // no checked exception, so callers receive the IOException unchecked.
        if (!ret) {
            fileOut.delete();
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees the path end.
        throw (T) thrown;
    }

}
