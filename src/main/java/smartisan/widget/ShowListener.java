/*
 * When the dialog is shown, calls the controller's DialogListener, first onDialogShown and then
 * onDialogReset. It does nothing while no listener is set.
 */
package smartisan.widget;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
    final ListDialogController dialog;

    ShowListener(ListDialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.dialog.dialogListener != null) {
            this.dialog.dialogListener.onDialogShown();
            this.dialog.dialogListener.onDialogReset();
        }
    }
}
