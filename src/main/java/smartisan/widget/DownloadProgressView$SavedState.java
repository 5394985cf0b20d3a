/*
 * Carries two ints through a parcel after the superclass's view state. The constructor reads them
 * in the same order that writeToParcel writes them, so the two must change together.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class DownloadProgressView$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<DownloadProgressView$SavedState> CREATOR = new DownloadProgressViewSavedStateCreator();
    int firstValue;
    int secondValue;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.firstValue);
        parcel.writeInt(this.secondValue);
    }

    DownloadProgressView$SavedState(Parcel parcel) {
        super(parcel);
        this.firstValue = parcel.readInt();
        this.secondValue = parcel.readInt();
    }
}
