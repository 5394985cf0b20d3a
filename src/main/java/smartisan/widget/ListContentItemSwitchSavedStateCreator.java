/*
 * Parcelable creator that rebuilds a ListContentItemSwitch.SavedState from a parcel and sizes
 * typed arrays of it.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class ListContentItemSwitchSavedStateCreator implements Parcelable.Creator<ListContentItemSwitch.SavedState> {
    ListContentItemSwitchSavedStateCreator() {
    }

    public ListContentItemSwitch.SavedState createFromParcel(Parcel parcel) {
        return new ListContentItemSwitch.SavedState(parcel);
    }

    public ListContentItemSwitch.SavedState[] newArray(int size) {
        return new ListContentItemSwitch.SavedState[size];
    }
}
