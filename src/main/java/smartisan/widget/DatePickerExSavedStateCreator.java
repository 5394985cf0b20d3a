/*
 * A Parcelable creator that rebuilds SmartisanDatePickerEx.SavedState through its Parcel
 * constructor and allocates typed arrays of it for the framework.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class DatePickerExSavedStateCreator implements Parcelable.Creator<SmartisanDatePickerEx.SavedState> {
    DatePickerExSavedStateCreator() {
    }

    @Override
    public SmartisanDatePickerEx.SavedState createFromParcel(Parcel in) {
        return new SmartisanDatePickerEx.SavedState(in);
    }

    @Override
    public SmartisanDatePickerEx.SavedState[] newArray(int size) {
        return new SmartisanDatePickerEx.SavedState[size];
    }
}
