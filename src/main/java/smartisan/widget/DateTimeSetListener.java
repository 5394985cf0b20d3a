/*
 * When the spinner settles on a new index, the picker's whole currentDate is replaced by the
 * instant that index maps to, and then date listeners are notified.
 */
package smartisan.widget;

class DateTimeSetListener implements SmartisanNumberPickerEx.ValueChangeListener {
    final SmartisanDateTimePicker picker;

    DateTimeSetListener(SmartisanDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
        this.picker.currentDate.setTimeInMillis(this.picker.getMillisForIndex(newVal));
        this.picker.notifyDateChanged();
    }
}
