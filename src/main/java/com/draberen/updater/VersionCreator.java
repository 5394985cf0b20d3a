/*
 * A Parcelable creator that rebuilds a Version through Version's Parcel constructor and allocates
 * Version arrays of the requested size.
 */
package com.draberen.updater;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionCreator implements Parcelable.Creator<Version> {

	VersionCreator() {
		super();
	}

	public Version createFromParcel(Parcel versionParcel) {
		return new Version(versionParcel);
	}

	public Version[] newArray(int size) {
		return new Version[size];
	}
}
