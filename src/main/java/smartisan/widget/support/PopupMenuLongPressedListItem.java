/*
 * A list row that inflates its own icon-and-title layout and shows one MenuItemImpl, set through
 * bind and read back through getItemData.
 */
package smartisan.widget.support;

import android.content.Context;
import android.support.v7.view.menu.MenuItemImpl;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smartisan.widget.LayoutRes2;
import smartisan.widget.WidgetIds;

public class PopupMenuLongPressedListItem extends RelativeLayout {
    private MenuItemImpl itemData;

    private ImageView iconView;
    private TextView titleView;

    public PopupMenuLongPressedListItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // attachToRoot true makes this RelativeLayout the parent of the inflated views, so
        // findViewById on this finds them.
        LayoutInflater.from(context)
                      .inflate(LayoutRes2.popup_menu_long_pressed_list_item, this, true);
        iconView = (ImageView) findViewById(WidgetIds.menu_icon);
        titleView = (TextView) findViewById(WidgetIds.menu_title);
    }

    /**
     * Null until bind is first called.
     */
    public MenuItemImpl getItemData() {
        return itemData;
    }

    public void bind(MenuItemImpl item, int position) {
        this.itemData = item;
        titleView.setText(item.getTitle());
        iconView.setImageDrawable(item.getIcon());
        // Hidden items become GONE and take no space; disabled items disable the row.
        setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        setEnabled(item.isEnabled());
    }
}
