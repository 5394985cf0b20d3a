/*
 * A Parcelable.Creator for SaveStateFragmentTabHost.SavedState. It rebuilds one instance through
 * its Parcel constructor and allocates typed arrays of the requested length.
 */
package com.draberen.bbs.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<SaveStateFragmentTabHost.SavedState> {
    @Override
    public SaveStateFragmentTabHost.SavedState createFromParcel(Parcel parcel) {
        return new SaveStateFragmentTabHost.SavedState(parcel);
    }

    @Override
    public SaveStateFragmentTabHost.SavedState[] newArray(int i) {
        return new SaveStateFragmentTabHost.SavedState [i];
    }
}
