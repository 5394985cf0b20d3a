/*
 * Parcelable creator that rebuilds ReportItem objects from a Parcel through the protected
 * constructor and allocates typed arrays of the requested size.
 */
package com.ss.android.newmedia.activity.social;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportItemCreator
        implements Parcelable.Creator<ReportItem>
{
    public ReportItem createFromParcel(Parcel source)
    {
        return new ReportItem(source);
    }

    public ReportItem[] newArray(int size)
    {
        return new ReportItem[size];
    }
}
