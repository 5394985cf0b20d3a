/*
 * A Parcelable creator that rebuilds a BHMDrawerItem through its Parcel constructor and makes
 * typed arrays of it for the framework.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class DrawerItemCreator implements Parcelable.Creator<BHMDrawerItem> {
    DrawerItemCreator() {
    }

    @Override
    public BHMDrawerItem createFromParcel(Parcel source) {
        return new BHMDrawerItem(source);
    }

    @Override
    public BHMDrawerItem[] newArray(int size) {
        return new BHMDrawerItem[size];
    }
}
