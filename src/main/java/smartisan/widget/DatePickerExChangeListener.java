/*
 * Keeps SmartisanDatePickerEx's date valid when any of its three spinners changes. It copies
 * currentDate into the shared scratch calendar tempDate, applies the changed field, and keeps the
 * day if the new month has it. It then writes the result back with setDate, refreshes the spinners
 * and notifies listeners. tempDate is reset from currentDate first, so earlier edits never leak
 * in.
 */
package smartisan.widget;

import java.util.Calendar;

class DatePickerExChangeListener implements SmartisanNumberPickerEx.ValueChangeListener {
    final SmartisanDatePickerEx picker;

    DatePickerExChangeListener(SmartisanDatePickerEx picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
        this.picker.tempDate.setTimeInMillis(this.picker.currentDate.getTimeInMillis());
        if (picker == this.picker.daySpinner) {
            // Changing month or year first resets the day to 1, so a day that does not exist in
            // the new month cannot roll the date over into the next month.
            this.picker.tempDate.set(Calendar.DAY_OF_MONTH, newVal);
        } else if (picker == this.picker.monthSpinner) {
            this.picker.tempDate.set(Calendar.MONTH, newVal);
            this.picker.tempDate.set(Calendar.DAY_OF_MONTH, 1);
        } else if (picker == this.picker.yearSpinner) {
            this.picker.tempDate.set(Calendar.YEAR, newVal);
            this.picker.tempDate.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // Any other picker is rejected, so this listener only works on the picker's own day,
            // month and year spinners.
            throw new IllegalArgumentException();
        }
        int dayOfMonth = this.picker.daySpinner.getValue();
        SmartisanDatePickerEx datePicker = this.picker;
        // The day comes from the day spinner and falls back to 1 when the target month is shorter:
        // day 31 with the month set to April gives getActualMaximum 30, and 31 > 30 picks 1.
        this.picker.setDate(datePicker.tempDate.get(Calendar.YEAR), datePicker.tempDate.get(Calendar.MONTH), dayOfMonth > datePicker.tempDate.getActualMaximum(Calendar.DAY_OF_MONTH) ? 1 : dayOfMonth);
        this.picker.updateSpinners();
        this.picker.notifyDateChanged();
    }
}
