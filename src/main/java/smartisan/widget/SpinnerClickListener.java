/*
 * Tells the spinner view's click listener that the spinner was clicked, and does nothing while
 * that listener is null.
 */
package smartisan.widget;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
    final SmartisanSpinnerView spinnerView;

    SpinnerClickListener(SmartisanSpinnerView smartisanSpinnerView) {
        this.spinnerView = smartisanSpinnerView;
    }

    public void onClick(View view) {
        if (this.spinnerView.clickListener != null) {
            this.spinnerView.clickListener.onSpinnerClick();
        }
    }
}
