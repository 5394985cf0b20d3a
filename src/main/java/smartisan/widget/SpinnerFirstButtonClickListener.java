/*
 * Forwards a click to the spinner view's button listener as a first-button click, if a listener is
 * set.
 */
package smartisan.widget;

import android.view.View;

class SpinnerFirstButtonClickListener implements View.OnClickListener {
    final SmartisanSpinnerView spinnerView;

    SpinnerFirstButtonClickListener(SmartisanSpinnerView smartisanSpinnerView) {
        this.spinnerView = smartisanSpinnerView;
    }

    public void onClick(View view) {
        if (this.spinnerView.buttonListener != null) {
            this.spinnerView.buttonListener.onFirstButtonClick();
        }
    }
}
