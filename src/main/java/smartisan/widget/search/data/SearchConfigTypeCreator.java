/*
 * Parcelable factory for SearchConfigType. GloableSearchConfig's typed-list reads use it to
 * rebuild each element from the Parcel.
 */
package smartisan.widget.search.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchConfigTypeCreator implements Parcelable.Creator<SearchConfigType> {
    SearchConfigTypeCreator() {
    }

    @Override
    public SearchConfigType createFromParcel(Parcel in) {
        return new SearchConfigType(in);
    }

    @Override
    public SearchConfigType[] newArray(int size) {
        return new SearchConfigType[size];
    }
}
