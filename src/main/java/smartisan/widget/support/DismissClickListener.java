/*
 * Click listener that dismisses the owning popup window each time the view it is set on is
 * clicked.
 */
package smartisan.widget.support;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BasePopupWindow owner;

    DismissClickListener(BasePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
