package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds DownloadProgressView$SavedState from a parcel and sizes typed
 * arrays.
 */
final class DownloadProgressViewSavedStateCreator implements Parcelable.Creator<DownloadProgressView$SavedState> {
    DownloadProgressViewSavedStateCreator() {
    }

    public DownloadProgressView$SavedState createFromParcel(Parcel parcel) {
        return new DownloadProgressView$SavedState(parcel);
    }

    public DownloadProgressView$SavedState[] newArray(int size) {
        return new DownloadProgressView$SavedState[size];
    }
}
