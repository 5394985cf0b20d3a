/*
 * Parcelable report option. Gson fills its type and text from the JSON keys "type" and "text", and
 * it adds a local checked flag for selection state.
 */
package com.ss.android.newmedia.activity.social;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportItem
        implements Parcelable
{
    public static final Creator<ReportItem> CREATOR = new ReportItemCreator();
    @SerializedName("type")
    public int type;
    @SerializedName("text")
    public String text;
    public boolean checked = false;

    public ReportItem()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes type, then text, then checked as a single byte of 1 or 0; the Parcel constructor must
     * read in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeByte((byte) (this.checked ? 1 : 0));
    }

    /**
     * Used by ReportItemCreator; any nonzero byte restores checked as true.
     */
    protected ReportItem(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
        this.checked = (in.readByte() != 0);
    }
}
