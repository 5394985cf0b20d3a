/*
 * Re-enables clicks on the held view when run, and keeps that view referenced until then.
 */
package app.helper;

import android.view.View;

final class ViewClickableTask implements Runnable {

    final View view;

    ViewClickableTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }

}
