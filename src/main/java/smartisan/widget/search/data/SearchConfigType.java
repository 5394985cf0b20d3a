/*
 * Represents one category of search configuration: a type name, an order, a mode and a list of
 * data entries, one of which may be flagged as default. It is parceled as a nested element of
 * GloableSearchConfig, writing type, order, mode and the data list in that sequence.
 */
package smartisan.widget.search.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchConfigType implements Parcelable {
    public static final Creator<SearchConfigType> CREATOR = new SearchConfigTypeCreator();
    private boolean checked;
    private List<SearchConfigTypeData> datas;
    private int mode;
    private int order;
    private String type;

    public SearchConfigType() {
    }

    public List<SearchConfigTypeData> getDatas() {
        return this.datas;
    }

    /**
     * Returns the first entry flagged as default, in the list's current order. If no entry is
     * flagged, it logs an error and falls back to the first entry, so a non-null list must not be
     * empty here. A null list gives null.
     */
    public SearchConfigTypeData getDefaultData() {
        if (this.datas == null) {
            return null;
        }
        for (SearchConfigTypeData data : this.datas) {
            if (data.isDefault()) {
                return data;
            }
        }
        Log.e("SearchConfigType", "not find default value for type=" + this.type);
        return this.datas.get(0);
    }

    public int getMode() {
        return this.mode;
    }

    public int getOrder() {
        return this.order;
    }

    public String getType() {
        return this.type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Sorts the list in place by each entry's order, so getDatas and getDefaultData see ascending
     * order afterwards.
     */
    public void setDatas(List<SearchConfigTypeData> datas) {
        this.datas = datas;
        if (this.datas != null) {
            Collections.sort(this.datas, new SearchConfigTypeDataOrderComparator(this));
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuffer configdata = new StringBuffer();
        if (this.datas != null) {
            for (SearchConfigTypeData data : getDatas()) {
                configdata.append(data.toString() + "\n");
            }
        }
        return String.format("{mType:%s,mOrder:%d,mMode:%d,mdatas:[%s]}\n", new Object[]{this.type, Integer.valueOf(this.order), Integer.valueOf(this.mode), configdata});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The checked flag is not part of the parcel.
        dest.writeString(this.type);
        dest.writeInt(this.order);
        dest.writeInt(this.mode);
        dest.writeTypedList(this.datas);
    }

    /**
     * Must read in the same sequence writeToParcel writes: type, order, mode, then the data list.
     * The list comes back in written order, without being sorted.
     */
    SearchConfigType(Parcel in) {
        this.type = in.readString();
        this.order = in.readInt();
        this.mode = in.readInt();
        if (this.datas == null) {
            this.datas = new ArrayList();
        }
        this.datas = in.createTypedArrayList(SearchConfigTypeData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
