/*
 * Adapts a list of menu items into rows for a popup list, building each row as a
 * PopupMenuStandardListItem and reusing recycled rows. For each position it sets the icon, the
 * check mark and the title from the item, so every reused row is rewritten before display.
 */
package mitara.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class ListPopMenuStandardAdapter extends ArrayAdapter<SmartisanMenuItem> {

    public ListPopMenuStandardAdapter(Context context, List<SmartisanMenuItem> objects) {
        // The layout resource is 0 because getView builds its own row views and never inflates
        // one.
        super(context, 0, objects);
    }

    public ListPopMenuStandardAdapter(Context context, int resource, List<SmartisanMenuItem> objects) {
        super(context, resource, objects);
    }

    public ListPopMenuStandardAdapter(Context context, SmartisanMenuItem[] objects) {
        super(context, 0, objects);
    }

    public ListPopMenuStandardAdapter(Context context, int resource, SmartisanMenuItem[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupMenuStandardListItem listItem = null;
        if (null == convertView) {
            listItem = new PopupMenuStandardListItem(getContext());
            convertView = listItem;
        } else {
            // Recycled views come from this adapter's own getView, so the cast matches what was
            // created above.
            listItem = (PopupMenuStandardListItem) convertView;
        }
        SmartisanMenuItem item = getItem(position);
        if (item != null) {
            // With an icon, the item applies its image to the row's icon view; without one,
            // passing null hides the icon and restores the title's left margin.
            if (item.hasMenuIcon()) {
                listItem.getIconView().setVisibility(View.VISIBLE);
                item.setMenuIcon(listItem.getIconView());
            } else {
                listItem.setMenuIcon(null);
            }
            listItem.setChecked(item.isSelected());
            listItem.setMenuTitle(item.getTitle());
        }
        return convertView;
    }

}
