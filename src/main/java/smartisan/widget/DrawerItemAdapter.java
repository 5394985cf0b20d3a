/*
 * Backs a ListView with its own copy of a list of BHMDrawerItem objects, and lets each item supply
 * its view, view type and enabled state. Positions at or past the end do not throw. They give a
 * null item, id 0, type 0, a null view and a disabled state.
 */
package smartisan.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawerItemAdapter<E extends BHMDrawerItem> extends BaseAdapter {
    private List<E> items = new ArrayList<>();

    public DrawerItemAdapter(List<E> list) {
        setItemList(list);
    }

    public DrawerItemAdapter() {
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (getItem(position) != null) {
            // Ids come from the item's hashCode, not from its position.
            return (long) getItem(position).hashCode();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null) {
            return ((BHMDrawerItem) getItem(position)).getViewType();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItem(position) == null) {
            return null;
        }
        return ((BHMDrawerItem) getItem(position)).getView(convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Only the first item is asked for the count. An empty list gives 1, the least a ListView
        // accepts.
        if (getItem(0) == null) {
            return 1;
        }
        return ((BHMDrawerItem) getItem(0)).getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for every position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (getItem(position) == null || !((BHMDrawerItem) getItem(position)).isEnabled()) {
            return false;
        }
        return true;
    }

    public List<E> getItemList() {
        return this.items;
    }

    public void disableThisItem(int position) {
        // Unlike getItem, a position past the end throws here.
        this.items.get(position).setEnabled(false);
    }

    /**
     * Headers stay disabled.
     */
    public void reEnableAllItems() {
        for (E item : this.items) {
            item.setEnabled(item.isTypeEnabled());
        }
    }

    public void setItemList(List<E> list) {
        // A null list is ignored and the current items are kept. Otherwise the contents are
        // copied, so later changes to the caller's list do not reach the adapter.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
    }
}
