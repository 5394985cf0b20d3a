/*
 * Parcelable creator for ViewPager.SavedState, where the class-loader overload hands both parcel
 * and loader to the SavedState constructor and newArray sizes arrays for parcel reads.
 */
package bbs.sharehelper;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator  implements Parcelable.ClassLoaderCreator<ViewPager.SavedState> {
    SavedStateCreator() {
    }

    public ViewPager.SavedState createFromParcel(Parcel parcel) {
        return null;
    }

    public ViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ViewPager.SavedState(parcel, loader);
    }

    public ViewPager.SavedState[] newArray(int size) {
        return new ViewPager.SavedState[size];
    }
}
