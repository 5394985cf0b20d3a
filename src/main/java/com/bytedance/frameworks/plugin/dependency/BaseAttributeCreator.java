/*
 * Rebuilds BaseAttribute objects from a Parcel and makes typed arrays, serving as the CREATOR that
 * Android uses to unparcel them.
 */
package com.bytedance.frameworks.plugin.dependency;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseAttributeCreator implements Parcelable.Creator<BaseAttribute> {
    @Override
    public BaseAttribute createFromParcel(Parcel source) {
        return new BaseAttribute(source);
    }

    @Override
    public BaseAttribute[] newArray(int size) {
        return new BaseAttribute[size];
    }
}
