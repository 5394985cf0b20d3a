/*
 * Receives a download's start, its saved file on success, or an error.
 */
package plugin.download;

import java.io.File;

public interface DownloadCallback {
    public void onError(int errorCode, String errorMsg);

    public void onSuccess(File file);

    public void onStart();
}
