/*
 * Parcelable creator that rebuilds a SmartisanDateTimePicker.SavedState from a parcel and sizes
 * typed arrays of it.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class DateTimePickerSavedStateCreator implements Parcelable.Creator<SmartisanDateTimePicker.SavedState> {
    DateTimePickerSavedStateCreator() {
    }

    public SmartisanDateTimePicker.SavedState createFromParcel(Parcel parcel) {
        return new SmartisanDateTimePicker.SavedState(parcel);
    }

    public SmartisanDateTimePicker.SavedState[] newArray(int size) {
        return new SmartisanDateTimePicker.SavedState[size];
    }
}
