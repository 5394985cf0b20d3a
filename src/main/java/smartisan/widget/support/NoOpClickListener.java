/*
 * Click listener that does nothing; setting it still makes the view clickable.
 */
package smartisan.widget.support;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BasePopupWindow owner;

    NoOpClickListener(BasePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
