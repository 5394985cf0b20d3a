/*
 * Runnable that dismisses the PopupToast it was built with.
 */
package app.ui.anim;

class DismissRunnable implements Runnable {
    final PopupToast toast;

    DismissRunnable(final PopupToast toast){
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.dismiss();
    }

}
