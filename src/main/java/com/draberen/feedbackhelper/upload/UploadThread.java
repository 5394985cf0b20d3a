/*
 * Runs UploadWorker.execute on its own thread so the caller is not blocked.
 */
package com.draberen.feedbackhelper.upload;

class UploadThread extends Thread {
    final UploadWorker worker;

    UploadThread(UploadWorker uploadWorker) {
        this.worker = uploadWorker;
    }

    @Override
    public void run() {
        this.worker.execute();
    }
}
