/*
 * Carries one message to the main thread, where ToastUtil.showToastNow displays it.
 */
package app.helper;

final class ToastRunnable implements Runnable {
    final String message;

    ToastRunnable(final String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.showToastNow(message);
    }
}
