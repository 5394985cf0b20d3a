/*
 * Forwards the dialog's dismissal to the controller's DialogListener, calling onDialogDismissed
 * before onDialogReset. It does nothing while no listener is set.
 */
package smartisan.widget;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ListDialogController dialog;

    DismissListener(ListDialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.dialogListener != null) {
            this.dialog.dialogListener.onDialogDismissed();
            this.dialog.dialogListener.onDialogReset();
        }
    }
}
