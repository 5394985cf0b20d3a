/*
 * Forwards a click to the spinner view's button listener as a second-button click, if a listener
 * is set.
 */
package smartisan.widget;

import android.view.View;

class SpinnerSecondButtonClickListener implements View.OnClickListener {
    final SmartisanSpinnerView spinnerView;

    SpinnerSecondButtonClickListener(SmartisanSpinnerView smartisanSpinnerView) {
        this.spinnerView = smartisanSpinnerView;
    }

    public void onClick(View view) {
        if (this.spinnerView.buttonListener != null) {
            this.spinnerView.buttonListener.onSecondButtonClick();
        }
    }
}
