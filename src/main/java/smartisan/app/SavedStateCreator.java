/*
 * Parcelable.Creator for IndicatorView.SavedState: createFromParcel hands the whole parcel to the
 * SavedState constructor, and newArray returns an array of the asked size with every slot null.
 */
package smartisan.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds IndicatorView.SavedState from a Parcel.
 */
final class SavedStateCreator implements Parcelable.Creator<IndicatorView.SavedState> {
    @Override
    public IndicatorView.SavedState createFromParcel(Parcel parcel) {
        return new IndicatorView.SavedState(parcel);
    }

    @Override
    public IndicatorView.SavedState[] newArray(int size) {
        return new IndicatorView.SavedState[size];
    }
}
