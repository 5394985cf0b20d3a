/*
 * Parcelable factory that rebuilds a GloableSearchConfig from a Parcel through its package-private
 * constructor. It also allocates typed arrays for bulk reads.
 */
package smartisan.widget.search.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GloableSearchConfigCreator implements Parcelable.Creator<GloableSearchConfig> {
    GloableSearchConfigCreator() {
    }

    @Override
    public GloableSearchConfig createFromParcel(Parcel in) {
        return new GloableSearchConfig(in);
    }

    @Override
    public GloableSearchConfig[] newArray(int size) {
        return new GloableSearchConfig[size];
    }
}
