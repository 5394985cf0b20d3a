/*
 * Builds a popup menu around a ListView, with a title row above it and, below it, a divider and a
 * bottom action bar with left and right controls. Most setters only store flags and listeners.
 * updateLayout turns them into visibility, click targets and list settings, ending in
 * applyListSettings, so changes show only after it runs. Passing a MenuItemAdapter switches on
 * group mode, in which showAt forces a set of long-press options before the base class places the
 * popup. The height getters measure parts unconstrained so a caller can size the popup before
 * layout.
 */
package smartisan.widget.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import compat.ExtDisplayHelper;
import smartisan.widget.DrawableIds;
import smartisan.widget.LayoutRes2;
import smartisan.widget.WidgetDimens;
import smartisan.widget.WidgetIds;

public class ListPopupMenu extends BasePopupWindow {
    private TextView titleView;
    private Button leftButton;
    private Button rightButton;
    private ImageView leftActionView;
    private ImageView rightActionView;
    private ListView listView;
    private ListAdapter adapter;
    private LinearLayout titleContainer;
    private TextView bottomText;

    /**
     * True only while the adapter is a MenuItemAdapter; showAt and applyListSettings read it.
     */
    private boolean groupMode;
    private boolean showDividers = true;
    private boolean showPadding;
    private boolean menuListTitleVisible;
    private boolean bottomActionBarVisible;

    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private View bottomActionBar;
    private View bottomDivider;
    /**
     * Vertical list padding in pixels. applyListSettings applies it, and getListViewHeight counts
     * it twice while showPadding is on.
     */
    private int paddingVertical;

    public ListPopupMenu(Context context) {
        super(context);
        // Default width; group mode swaps in the long-press width on each showAt.
        popupWidth = this.context.getResources().getDimensionPixelSize(
                WidgetDimens.popup_list_menu_default_width);
        findViews();
    }

    /**
     * Pushes the stored adapter, listeners and flags into the ListView. When ExtDisplayHelper
     * accepts the context it uses that branch's separator and selector; otherwise it uses the
     * plain divider and a selector chosen by group mode.
     */
    private void applyListSettings() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemSelectedListener(itemSelectedListener);
        listView.setFocusable(true);
        if (ExtDisplayHelper.isValidExtDisplayId(context)) {
            if (showDividers) {
                listView.setDivider(
                        context.getResources().getDrawable(
                                DrawableIds.revone_smartisan_list_popup_menu_separator));
            }
            listView.setSelector(DrawableIds.revone_menu_list_selector);
        } else {
            if (showDividers) {
                listView.setDivider(
                        context.getResources().getDrawable(DrawableIds.list_divider_drawable));
            }
            if (groupMode) {
                listView.setSelector(DrawableIds.menu_list_group_selector);
            } else {
                listView.setSelector(DrawableIds.menu_list_selector);
            }
        }
        // Pads only the top and bottom, keeping left and right. With clip-to-padding off, rows
        // scroll into the padded strips instead of being cut off at them.
        if (showPadding) {
            listView.setPadding(listView.getPaddingLeft(), paddingVertical,
                    listView.getPaddingRight(), paddingVertical);
            listView.setClipToPadding(false);
        }
        listView.setFocusableInTouchMode(true);
    }

    private void findViews() {
        paddingVertical = context.getResources().getDimensionPixelOffset(
                WidgetDimens.popup_list_menu_padding_vertical);
        contentView = LayoutInflater.from(context).inflate(
                LayoutRes2.menu_popupwindow_layout, null);
        titleContainer = (LinearLayout) contentView.findViewById(WidgetIds.menu_title_container);
        listView = (ListView) contentView.findViewById(WidgetIds.menu_list);
        titleView = (TextView) contentView.findViewById(WidgetIds.menu_title);
        bottomActionBar = contentView.findViewById(WidgetIds.bottom_action_bar);
        bottomDivider = contentView.findViewById(WidgetIds.menu_list_bottom_divider);
        leftActionView = (ImageView) contentView.findViewById(WidgetIds.left_icon);
        rightActionView = (ImageView) contentView.findViewById(WidgetIds.right_icon);
        leftButton = (Button) contentView.findViewById(WidgetIds.left_btn);
        rightButton = (Button) contentView.findViewById(WidgetIds.right_btn);
        bottomText = (TextView) contentView.findViewById(WidgetIds.action_text);
    }

    @Override
    public void showAt(int screenX, int screenY, int pivotX, int pivotY, int gravity) {
        // Group mode overrides the caller's setup on every show: it sets the width, item clicks,
        // padding on, dividers off and the base clip and direction options. It then shifts pivotX
        // and screenY by the base class offsets.
        if (groupMode) {
            popupWidth = context.getResources().getDimensionPixelOffset(
                    WidgetDimens.popup_list_menu_long_press_width);
            // The cast holds because groupMode is only true for a MenuItemAdapter, which
            // implements OnItemClickListener.
            setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
            setShowPadding(true);
            setShowingDividers(false);
            setClipToScreenEnabled(false);
            setAutoAdjustPopupDirection(true);
            updateLongPressState();
            pivotX -= offsetX;
            screenY -= offsetY;
        }
        super.showAt(screenX, screenY, pivotX, pivotY, gravity);
    }

    @Override
    protected void updateLayout() {
        // When ExtDisplayHelper accepts the context and neither the title nor the bottom bar is
        // visible, the list gets top and bottom margins.
        if (ExtDisplayHelper.isValidExtDisplayId(context)) {
            LinearLayout.LayoutParams listParams =
                    ((LinearLayout.LayoutParams) listView.getLayoutParams());
            // With no params yet, match-parent by wrap-content params are attached so the margins
            // have an object to change.
            if (listParams == null) {
                // The cast above requires the list's parent to be a LinearLayout.
                listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                listView.setLayoutParams(listParams);
            }
            if (!(bottomActionBarVisible || menuListTitleVisible)) {
                listParams.topMargin = listParams.bottomMargin =
                        (int) context.getResources().getDimension(
                                WidgetDimens.revone_smartisan_list_popup_menu_top_bottom_margin);
            }
        }
        // Visibility is taken from the stored flags only here; the bottom divider always follows
        // the bar.
        bottomActionBar.setVisibility(bottomActionBarVisible ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(bottomActionBarVisible ? View.VISIBLE : View.GONE);
        titleContainer.setVisibility(menuListTitleVisible ? View.VISIBLE : View.GONE);
        // Each side's listener goes to the Button if it is visible, otherwise to the image view.
        // For example, a hidden left Button sends leftClickListener to leftActionView.
        View leftView = leftButton.getVisibility() == View.VISIBLE ? leftButton : leftActionView;
        View rightView = rightButton.getVisibility() == View.VISIBLE ? rightButton : rightActionView;
        leftView.setOnClickListener(leftClickListener);
        rightView.setOnClickListener(rightClickListener);
        applyListSettings();
    }

    public int getBottomActionBarHeight() {
        // Only GONE gives zero; an INVISIBLE bar is measured too. Unspecified specs return its
        // natural height even before layout.
        if (bottomActionBar.getVisibility() == View.GONE) {
            return 0;
        }
        bottomActionBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return bottomActionBar.getMeasuredHeight();
    }

    public ImageView getLeftActionView() {
        return leftActionView;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public ListView getListView() {
        return listView;
    }

    public int getListViewHeight() {
        int height = 0;
        // Asks the adapter for a fresh view per row (no convertView), measures it unconstrained
        // and sums the heights. It adds one divider per row while dividers are on. For example,
        // three 48 px rows, a 2 px divider and 8 px padding give 3 x 48 + 3 x 2 + 2 x 8 = 166.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
            if (showDividers) {
                height += listView.getDividerHeight();
            }
        }
        if (showPadding) {
            height += paddingVertical * 2;
        }
        return height;
    }

    public int getMenuListTitleHeight() {
        // Zero if the container or the title text is GONE; otherwise the fixed title-height
        // dimension, not a measured value.
        if (titleContainer.getVisibility() == View.GONE || titleView.getVisibility() == View.GONE) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(WidgetDimens.popup_list_menu_title_height);
    }

    public ImageView getRightActionView() {
        return rightActionView;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(this.adapter);
        }
        // Group mode follows the adapter type, so any adapter that is not a MenuItemAdapter turns
        // it off again.
        groupMode = adapter instanceof MenuItemAdapter;
    }

    public void setBottomActionBarVisible(boolean visible) {
        bottomActionBarVisible = visible;
    }

    public void setBottomText(CharSequence text) {
        bottomText.setText(text);
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }

    public void setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
    }

    /**
     * Toggles only the image view. The Button's own visibility, which updateLayout checks to pick
     * the click target, stays as it was.
     */
    public void setLeftButtonVisible(boolean visible) {
        leftActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftImageViewRes(int resId) {
        leftActionView.setImageResource(resId);
    }

    public void setMenuListTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMenuListTitleVisible(boolean visible) {
        menuListTitleVisible = visible;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // applyListSettings applies it; in group mode showAt replaces it with the adapter.
        itemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener selectedListener) {
        itemSelectedListener = selectedListener;
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    public void setRightButtonText(CharSequence text) {
        rightButton.setText(text);
    }

    public void setRightButtonVisible(boolean visible) {
        rightActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageViewRes(int resId) {
        rightActionView.setImageResource(resId);
    }

    /**
     * Read by applyListSettings and getListViewHeight; group mode forces it on in showAt.
     */
    public void setShowPadding(boolean showPadding) {
        this.showPadding = showPadding;
    }

    public void setShowingDividers(boolean show) {
        showDividers = show;
    }

}
