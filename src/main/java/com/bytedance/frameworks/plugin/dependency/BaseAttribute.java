/*
 * Holds a name and a version, compares attributes by both, and serializes them through Android's
 * Parcel. BaseAttributeCreator rebuilds instances through the protected Parcel constructor.
 */
package com.bytedance.frameworks.plugin.dependency;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAttribute implements Parcelable {

    public static final Parcelable.Creator<BaseAttribute> CREATOR = new BaseAttributeCreator();

    public String name;
    public int version;


    /**
     * Reads fields in the order writeToParcel writes them, name then version. Changing one order
     * without the other would corrupt the data.
     */
    protected BaseAttribute(Parcel in) {
        this.name = in.readString();
        this.version = in.readInt();
    }

    public BaseAttribute() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check keeps a subclass such as PluginAttribute from ever equaling a
        // plain BaseAttribute.
        if (o == null || getClass() != o.getClass()) return false;

        BaseAttribute that = (BaseAttribute) o;

        if (version != that.version) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + version;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.version);
    }
}
