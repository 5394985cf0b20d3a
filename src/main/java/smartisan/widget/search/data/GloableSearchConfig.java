/*
 * Holds a versioned list of search config types and carries it across Android Parcels. Each nested
 * object writes and reads its own fields in a fixed sequence, so every Parcel constructor must
 * read in exactly the order its writeToParcel writes. Lists are sorted by their order field when
 * set through the setters. When rebuilt from a Parcel they keep whatever sequence was written.
 */
package smartisan.widget.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GloableSearchConfig implements Parcelable {
    public static final Creator<GloableSearchConfig> CREATOR = new GloableSearchConfigCreator();
    private List<SearchConfigType> configTypes;
    private int id;
    private int version;

    public GloableSearchConfig() {
    }

    /**
     * Reads id, then version, then the typed list, mirroring writeToParcel. Reordering either side
     * would misread every later field.
     */
    GloableSearchConfig(Parcel in) {
        this.id = in.readInt();
        this.version = in.readInt();
        if (this.configTypes == null) {
            this.configTypes = new ArrayList();
        }
        in.readTypedList(this.configTypes, SearchConfigType.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SearchConfigType> getConfigTypes() {
        return this.configTypes;
    }

    public int getId() {
        return this.id;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Sorts the caller's list in place, so the list that was passed in is itself reordered. A null
     * list is stored as is.
     */
    public void setConfigTypes(List<SearchConfigType> configTypes) {
        this.configTypes = configTypes;
        if (this.configTypes != null) {
            Collections.sort(this.configTypes, new SearchConfigTypeOrderComparator(this));
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuffer configs = new StringBuffer();
        if (this.configTypes != null) {
            for (SearchConfigType config : getConfigTypes()) {
                configs.append(config.toString() + "\n");
            }
        }
        // Renders the version and one line per config type; the id is not included.
        return String.format("{version:%s,configs[\n%s]}", new Object[]{Integer.valueOf(this.version), configs});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.version);
        dest.writeTypedList(this.configTypes);
    }
}
