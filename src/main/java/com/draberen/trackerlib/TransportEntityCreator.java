/*
 * The Parcelable.Creator exposed as TransportEntity.CREATOR. It rebuilds entities through the
 * package-private Parcel constructor and allocates typed arrays.
 */
package com.draberen.trackerlib;

import android.os.Parcel;
import android.os.Parcelable;

final class TransportEntityCreator implements Parcelable.Creator<TransportEntity> {
    @Override
    public TransportEntity createFromParcel(Parcel parcel) {
        return new TransportEntity(parcel);
    }

    @Override
    public TransportEntity[] newArray(int size) {
        return new TransportEntity[size];
    }
}
