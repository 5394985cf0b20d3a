/*
 * Parcelable factory for SearchConfigTypeData. SearchConfigType passes it to createTypedArrayList,
 * so each list element is rebuilt through the package-private Parcel constructor.
 */
package smartisan.widget.search.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchConfigTypeDataCreator implements Parcelable.Creator<SearchConfigTypeData> {
    SearchConfigTypeDataCreator() {
    }

    @Override
    public SearchConfigTypeData createFromParcel(Parcel in) {
        return new SearchConfigTypeData(in);
    }

    @Override
    public SearchConfigTypeData[] newArray(int size) {
        return new SearchConfigTypeData[size];
    }
}
