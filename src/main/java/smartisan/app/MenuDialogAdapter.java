/*
 * Feeds labeled menu rows to a list view, pairing each label by index with a click listener
 * supplied alongside it. Each row is a ShadowButton inflated from one layout. Its original padding
 * is saved in the view tag, so recycled rows can switch between the normal style and the optional
 * padded first-row style. The adapter also holds the host it belongs to, either a Dialog or a
 * PopupController, and setting one clears the other.
 */
package smartisan.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import smartisan.tablet.widget.PopupController;
import smartisan.widget.DrawableIds;
import smartisan.widget.LayoutRes2;
import smartisan.widget.ShadowButton;
import smartisan.widget.WidgetDimens;

public class MenuDialogAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<String>();
    /**
     * Index-aligned with items: the listener at position i belongs to the label at position i,
     * which the constructor enforces by requiring equal sizes.
     */
    List<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();
    private Context context;
    private boolean paddedFirstItem = false;
    PopupController popupWindow;
    Dialog dialog;

    public MenuDialogAdapter(Context context, List<String> items, List<View.OnClickListener> listeners) {
        this(context, items, listeners, false);
    }

    public MenuDialogAdapter(Context context, List<String> items, List<View.OnClickListener> listeners, boolean paddedFirstItem) {
        this.context = context;
        this.items = items;
        this.clickListeners = listeners;
        // A null list or a length mismatch throws IllegalArgumentException, so both lists can be
        // indexed with any position below getCount.
        if (items == null || listeners == null || (!(items.size() == listeners.size()))) {
            throw new IllegalArgumentException();
        }
        this.paddedFirstItem = paddedFirstItem;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes2.menu_dialog_list_item, null);
            // Captures the layout's own padding once, at inflation, as {left, top, right, bottom},
            // so a recycled view that earlier served as the padded first row can get its original
            // padding back.
            convertView.setTag(new int[] {convertView.getPaddingLeft(), convertView.getPaddingTop(),
                    convertView.getPaddingRight(), convertView.getPaddingBottom()});
        }

        // Only position 0, and only when paddedFirstItem is set, gets the alternative background
        // and equal left and right padding with zero top and bottom.
        if (paddedFirstItem && position == 0) {
            convertView.setBackgroundResource(DrawableIds.recent_call_item_selector);
            Resources res = context.getResources();
            int dimensionPixelSize = res.getDimensionPixelSize(WidgetDimens.recent_call_padding_left);
            convertView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        } else {
            convertView.setBackgroundResource(DrawableIds.menu_dialog_item_selector);
            int[] padding = (int[]) convertView.getTag();
            convertView.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }

        // The inflated layout's root must be a ShadowButton, or this cast fails.
        ShadowButton btn = (ShadowButton) convertView;
        btn.setText(items.get(position));
        // A fresh listener is attached on every bind because a recycled view may now show a
        // different position.
        btn.setOnClickListener(new MenuItemClickListener(this, position, btn));
        return convertView;
    }

    /**
     * Dialog and popup hosts are exclusive: setting either one nulls the other.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
        this.popupWindow = null;
    }

    public void setPopupWindow(PopupController popupWindow) {
        this.popupWindow = popupWindow;
        this.dialog = null;
    }
}
