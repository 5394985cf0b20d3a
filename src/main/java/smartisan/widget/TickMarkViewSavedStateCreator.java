/*
 * Parcelable creator that rebuilds a TickMarkView.SavedState from a parcel and sizes typed arrays.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class TickMarkViewSavedStateCreator implements Parcelable.Creator<TickMarkView.SavedState> {
    TickMarkViewSavedStateCreator() {
    }

    public TickMarkView.SavedState createFromParcel(Parcel parcel) {
        return new TickMarkView.SavedState(parcel);
    }

    public TickMarkView.SavedState[] newArray(int size) {
        return new TickMarkView.SavedState[size];
    }
}
