/*
 * Forwards clicks on the title bar's left button to the controller's leftButtonClickListener. The
 * listener is read at click time, and nothing happens while it is null.
 */
package smartisan.widget;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
    final ListDialogController dialog;

    LeftButtonClickListener(ListDialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.leftButtonClickListener != null) {
            this.dialog.leftButtonClickListener.onClick(view);
        }
    }
}
