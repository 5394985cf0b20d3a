/*
 * Passes each wheel value change, with the wheel and its old and new values, unchanged to the
 * spinner view's wheel value listener, when one is set.
 */
package smartisan.widget;

class SpinnerWheelListener implements SmartisanWheelTextView.OnWheelValueChangedListener {
    final SmartisanSpinnerView spinnerView;

    SpinnerWheelListener(SmartisanSpinnerView smartisanSpinnerView) {
        this.spinnerView = smartisanSpinnerView;
    }

    @Override
    public void onWheelValueChanged(SmartisanWheelTextView background, int oldWheelValue, int newWheelValue) {
        if (this.spinnerView.wheelValueListener != null) {
            this.spinnerView.wheelValueListener.onWheelValueChanged(background, oldWheelValue, newWheelValue);
        }
    }
}
