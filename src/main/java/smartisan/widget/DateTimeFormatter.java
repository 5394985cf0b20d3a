/*
 * Labels each spinner index by formatting, with the picker's dateFormat, the millisecond time that
 * getMillisForIndex maps the index to.
 */
package smartisan.widget;

class DateTimeFormatter implements SmartisanNumberPickerEx.ValueFormatter {
    final SmartisanDateTimePicker picker;

    DateTimeFormatter(SmartisanDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public String format(int value) {
        return this.picker.dateFormat.format(Long.valueOf(this.picker.getMillisForIndex(value)));
    }
}
