/*
 * Optional upload extras: bypass the throttle, delete uploaded files, allow retries.
 */
package app.upload.report;

public interface UploadOptions extends UploadCallback {
    boolean isForce();

    boolean shouldDeleteFile();

    boolean isRetryEnabled();
}
