/*
 * A Parcelable creator that rebuilds SmartisanDatePicker.SavedState through its Parcel constructor
 * and allocates typed arrays of it for the framework.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class DatePickerSavedStateCreator implements Parcelable.Creator<SmartisanDatePicker.SavedState> {
    DatePickerSavedStateCreator() {
    }

    @Override
    public SmartisanDatePicker.SavedState createFromParcel(Parcel in) {
        return new SmartisanDatePicker.SavedState(in);
    }

    @Override
    public SmartisanDatePicker.SavedState[] newArray(int size) {
        return new SmartisanDatePicker.SavedState[size];
    }
}
