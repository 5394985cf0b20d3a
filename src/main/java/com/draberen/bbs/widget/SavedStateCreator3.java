/*
 * Creator callbacks for ParcelableCompat that rebuild ViewPager.SavedState from a Parcel with the
 * supplied class loader and allocate typed arrays of it.
 */
package com.draberen.bbs.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator3 implements ParcelableCompatCreatorCallbacks<ViewPager.SavedState> {
    @Override
    public ViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ViewPager.SavedState(in, loader);
    }

    @Override
    public ViewPager.SavedState[] newArray(int size) {
        return new ViewPager.SavedState[size];
    }
}
