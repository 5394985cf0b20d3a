/*
 * Rebuilds SearchBar.SavedState objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays for the Parcelable machinery.
 */
package com.draberen.bbs.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator2 implements Parcelable.Creator<SearchBar.SavedState> {
    @Override
    public SearchBar.SavedState createFromParcel(Parcel in) {
        return new SearchBar.SavedState(in);
    }

    @Override
    public SearchBar.SavedState[] newArray(int size) {
        return new SearchBar.SavedState[size];
    }
}
