/*
 * Supplies the file paths to upload and receives per-file start and result notices.
 */
package app.upload.report;

import java.util.List;

public interface UploadCallback {
    void onUploadStart(String path);

    void onUploadResult(String path, boolean success);

    List<String> getUploadFileList();
}
