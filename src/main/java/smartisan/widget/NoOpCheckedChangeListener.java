/*
 * Checked change listener that ignores every change to the compound button.
 */
package smartisan.widget;

import android.widget.CompoundButton;

class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    NoOpCheckedChangeListener() {
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
