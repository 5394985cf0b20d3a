/*
 * Models one drawer row, either an item or a header, that can build or rebind its own view and be
 * written to a Parcel. The view type decides both whether the row is enabled and which view
 * getView produces. Items bind all their fields into a BHMItemView; headers only set their title
 * on a TextView. A view passed in is reused when it already has the right class; otherwise a new
 * one is inflated.
 */
package smartisan.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BHMDrawerItem implements android.os.Parcelable {

    private static final String TAG = BHMDrawerItem.class.getSimpleName();
    private String title;
    private int iconResId;
    private String numberCount;
    private int countColor;
    /**
     * Left false by the no-argument constructor; the typed constructors derive it from the view
     * type.
     */
    private boolean enabled;
    private boolean loading;
    private boolean alert;
    private String subtitle;
    private int paddingLeft;

    // 0 is an item, 1 is a header
    private int viewType = 0;

    public BHMDrawerItem() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Enabled follows the type: items are enabled, headers are not.
     */
    public BHMDrawerItem(int viewType, String title) {
        this.viewType = viewType;
        setEnabled(isTypeEnabled());
        this.title = title;
    }

    public boolean isTypeEnabled() {
        switch (viewType) {
        case 0:
            return true;
        case 1:
            return false;

        // Unknown types are logged and treated as enabled, although getView produces no view for
        // them.
        default:
            Log.d(TAG, "BHMDrawerItem.isEnabled() for type=" + viewType);
            return true;

        }
    }

    /**
     * Delegates to the two-argument constructor first, so enabled is derived from viewType before
     * the display fields are set.
     */
    public BHMDrawerItem(int viewType, String title, int iconResId, String numberCount, int countColor,
        boolean loading, boolean alert, String subTitle, int paddingLeft) {
        this(viewType, title);
        this.iconResId = iconResId;
        this.numberCount = numberCount;
        this.countColor = countColor;
        this.loading = loading;
        this.alert = alert;
        this.subtitle = subTitle;
        this.paddingLeft = paddingLeft;
    }

    private View createItemView(View view, ViewGroup parent) {
        BHMItemView itemView = null;
        // A recycled view of another class, such as a header's TextView, is not reused, since it
        // could not be bound here.
        if (view == null || !(view instanceof BHMItemView)) {
            // Inflated with no parent, so the layout root gets no layout params from one.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.bhm_item_view, null, false);
        }
        itemView = (BHMItemView) view;
        itemView.bind(title, iconResId, numberCount, countColor, loading, alert, subtitle, paddingLeft);
        return view;
    }

    private View createHeaderView(View view, ViewGroup parent) {
        TextView headerView = null;
        if (view == null || !(view instanceof TextView)) {
            // Inflated against the parent without attaching, so the root gets layout params from
            // it while adding it stays up to the caller.
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.bhm_header_view, parent, false);
        }
        headerView = (TextView) view;
        headerView.setText(title);
        return headerView;
    }

    public View getView(View view, ViewGroup parent) {
        View result;
        switch (viewType) {
        case 0:
            result = createItemView(view, parent);
            break;
        case 1:
            result = createHeaderView(view, parent);
            break;
        // Any other view type yields null after a log line.
        default:
            Log.d(TAG, "BHMDrawerItem.getView() for custom type=" + viewType);
            result = null;
        }

        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCountColor() {
        return countColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getNumberCount() {
        return numberCount;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Matches the two types getView handles, 0 and 1.
     */
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the two must change together.
     */
    protected BHMDrawerItem(Parcel in) {
        viewType = in.readInt();
        title = in.readString();
        iconResId = in.readInt();
        numberCount = in.readString();
        countColor = in.readInt();
        enabled = in.readByte() != 0;
        loading = in.readByte() != 0;
        alert = in.readByte() != 0;
        subtitle = in.readString();
        paddingLeft = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(viewType);
        out.writeString(title);
        out.writeInt(iconResId);
        out.writeString(numberCount);
        out.writeInt(countColor);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(loading ? 1 : 0);
        out.writeInt(alert ? 1 : 0);
        out.writeString(subtitle);
        out.writeInt(paddingLeft);
    }

    /**
     * Parcelable requires this public static CREATOR field for unmarshalling.
     */
    public static final Parcelable.Creator<BHMDrawerItem> CREATOR = new DrawerItemCreator();
}
