/*
 * Bottom tab bar built on one horizontal LinearLayout of BottomBarItemView children. addItem gives
 * every item the bar's single shared check listener, and each item keeps its id, so setItemChecked
 * can find it again with findViewById. setDefaultSelectedItem records the checked id in selectedId
 * and changes items only through setChecked, which never calls the item listener, so
 * OnItemSelectedListener hears nothing from it. removeAllItems clears both the views and
 * selectedId.
 */
package smartisan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: a row of items of equal width, at most one checked. Tapping an item reports its
 * id; setDefaultSelectedItem checks one without reporting.
 */
public class BottomBar extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(ViewGroup tabs, int id);
    }

    final LinearLayout tabs;
    /**
     * -1 means no item is checked. An item given id -1 would never be unchecked by
     * setDefaultSelectedItem, because -1 reads as none.
     */
    int selectedId = -1;
    OnItemSelectedListener listener;
    private final BottomBarCheckListener checkListener = new BottomBarCheckListener(this);

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeAllItems() {
        tabs.removeAllViews();
        selectedId = -1;
    }

    public void addItem(int id, String title, int iconRes) {
        BottomBarItemView item = new BottomBarItemView(getContext());
        item.setId(id);
        item.setText(title);
        item.setIcon(iconRes);
        item.setOnCheckedChangeListener(checkListener);
        // Width 0 with weight 1 splits the row evenly: four items in a 1080 px bar get 270 px
        // each.
        tabs.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Call after the items are added. With a shadow, the bar shadow is drawn above the bar.
     */
    public void setup(boolean hasShadow) {
        if (hasShadow) {
            BarShadowUtils.createShadowHelper(getContext()).setPosition(0).attach(this);
        }
    }

    public void setOnCheckedChangeListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDefaultSelectedItem(int id) {
        // Only an earlier, different id is unchecked. Choosing the checked id again just checks it
        // again, and after removeAllItems there is nothing to uncheck.
        if (selectedId != -1 && selectedId != id) {
            setItemChecked(selectedId, false);
        }
        selectedId = id;
        setItemChecked(id, true);
    }

    void setItemChecked(int id, boolean checked) {
        View item = tabs.findViewById(id);
        // An id not found in the row, or a view of another type, is ignored without error.
        if (item instanceof BottomBarItemView) {
            ((BottomBarItemView) item).setChecked(checked);
        }
    }
}
