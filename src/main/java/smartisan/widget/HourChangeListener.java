package smartisan.widget;

/**
 * Changes only field 11 of the current date, then notifies.
 */
class HourChangeListener implements SmartisanNumberPickerEx.ValueChangeListener {
    final SmartisanDateTimePicker picker;

    HourChangeListener(SmartisanDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
        this.picker.currentDate.set(11, newVal);
        this.picker.notifyDateChanged();
    }
}
