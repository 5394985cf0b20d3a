/*
 * Posted step that shows the dialog currently stored in MessageUtils.dialog.
 */
package com.draberen.bbs.utils;

final class ShowDialogRunnable implements Runnable {

    @Override
    public void run() {
        MessageUtils.dialog.show();
    }
}
