package smartisan.widget;

/**
 * Changes only field 12 of the current date, then notifies.
 */
class MinuteChangeListener implements SmartisanNumberPickerEx.ValueChangeListener {
    final SmartisanDateTimePicker picker;

    MinuteChangeListener(SmartisanDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
        this.picker.currentDate.set(12, newVal);
        this.picker.notifyDateChanged();
    }
}
