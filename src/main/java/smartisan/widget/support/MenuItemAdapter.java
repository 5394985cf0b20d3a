/*
 * Adapts a list of menu items for a ListView. One item is shown as a plain divider view and the
 * rest as PopupMenuLongPressedListItem rows, and row clicks go to the MenuBuilder as item actions.
 */
package smartisan.widget.support;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import smartisan.widget.DrawableIds;

public class MenuItemAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener {
    private List<MenuItem> items;
    /**
     * Matched by reference in getItemViewType; the item at that position is drawn as a divider.
     */
    private MenuItem divider;
    private MenuBuilder menuBuilder;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Flags of 0 are passed, so no extra perform options are requested.
        menuBuilder.performItemAction(getItem(position), 0);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep ListView recycling apart, so a divider view is never handed back as
        // convertView for a menu row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == divider) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 1) {
            if (convertView == null) {
                convertView = new View(parent.getContext());
                convertView.setBackgroundResource(DrawableIds.popup_menu_item_divider);
            }
            return convertView;
        }

        PopupMenuLongPressedListItem view;
        if (convertView == null) {
            view = new PopupMenuLongPressedListItem(parent.getContext());
        } else {
            // The cast relies on that type split: convertView for a type-0 row is a row built
            // here.
            view = (PopupMenuLongPressedListItem) convertView;
        }
        view.bind((MenuItemImpl) getItem(position), position);

        return view;
    }
}
