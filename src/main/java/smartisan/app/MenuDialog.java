/*
 * Menu dialog built from a title bar, an optional list and an optional positive button. The layout
 * variant, width and gravity are fixed at construction by an external-display check. Both title
 * bar buttons dismiss by default, and the one-hand-mode setting decides which of the two is
 * visible. Enter key presses are routed to the first clickable button. Spacing is reworked
 * whenever the list or button is shown, and the navigation bar callback sets the content panel's
 * bottom padding.
 */
package smartisan.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import compat.DialogFocusHelper;
import compat.ExtDisplayHelper;
import compat.WindowPrivateFlagHelper;
import app.view.NavigationBarHelper;

import smartisan.widget.DrawableIds;
import smartisan.widget.LayoutRes2;
import smartisan.widget.MenuDialogTitleBar;
import smartisan.widget.ShadowButton;
import smartisan.widget.StyleRes;
import smartisan.widget.WidgetDimens;
import smartisan.widget.WidgetIds;

public class MenuDialog extends Dialog implements NavigationBarHelper.NavigationBarCallback {

    private MenuDialogTitleBar titleBar;
    private ShadowButton positiveButton;
    private ListView contentList = null;
    /**
     * Used for both title bar buttons until setNegativeButton replaces them.
     */
    private View.OnClickListener buttonClickListener = new DismissClickListener(this);
    private Context context;
    /**
     * Decided once in the constructor from ExtDisplayHelper.isValidExtDisplayId; it selects the
     * layout, window width and gravity.
     */
    protected final boolean useRevOneStyle;
    private int buttonMarginView;
    private int buttonMarginEdge;

    public MenuDialog(Context context) {
        super(context, StyleRes.MenuDialogTheme);
        this.context = context;
        this.useRevOneStyle = ExtDisplayHelper.isValidExtDisplayId(this.context);
        // Runs last because it reads context and useRevOneStyle.
        setupViews();
    }

    private void setupViews() {
        // The alternate layout gets a fixed width from a dimen, a decor view without padding, and
        // a title bar whose container is transparent over its own background drawable.
        if (this.useRevOneStyle) {
            setContentView(LayoutRes2.revone_menu_dialog);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = this.context.getResources().getDimensionPixelSize(WidgetDimens.revone_dialog_width);
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            titleBar = (MenuDialogTitleBar) this.findViewById(WidgetIds.menu_dialog_title_bar);
            titleBar.findViewById(WidgetIds.menu_dialog_title_bar_container).setBackgroundColor(Color.TRANSPARENT);
            titleBar.setBackgroundResource(DrawableIds.revone_dialog_bg_title);
        } else {
            setContentView(LayoutRes2.menu_dialog);

        }
        // Looked up again for both branches so the wiring below applies to either layout.
        titleBar = (MenuDialogTitleBar) findViewById(WidgetIds.menu_dialog_title_bar);
        titleBar.setAccessibilityFocusOnAttach(false);
        titleBar.setOnRightButtonClickListener(buttonClickListener);
        titleBar.setOnLeftButtonClickListener(buttonClickListener);
        titleBar.setShadowVisible(false);
        // Needs titleBar assigned; it is called again each time the window gains focus, so a
        // changed setting is picked up.
        updateOneHandMode();
        positiveButton = (ShadowButton) findViewById(WidgetIds.btn_ok);
        contentList = (ListView) findViewById(WidgetIds.content_list);
        // The default layout sits at the bottom at full width and wrapped height; the alternate
        // one is centred.
        if (this.useRevOneStyle) {
            getWindow().setGravity(Gravity.CENTER);
        } else {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        WindowPrivateFlagHelper.addPrivateFlagByName(getWindow(), "PRIVATE_FLAG_NO_MOVE_ANIMATION");

        // Loaded here because updateButtonLayout, called from setAdapter and setPositiveButton,
        // reads these margins.
        buttonMarginView = context.getResources().getDimensionPixelOffset(
                WidgetDimens.menu_dialog_btn_margin_view);
        buttonMarginEdge = context.getResources().getDimensionPixelOffset(
                WidgetDimens.menu_dialog_btn_margin_edge);
        NavigationBarHelper.applyNavBarPadding(getWindow().getDecorView(), this, true);
    }

    private void updateOneHandMode() {
        // Below API 17 state stays 0, showing the left button. On API 17+ an absent setting
        // defaults to 1, showing the right one.
        int state = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            state = Settings.Global.getInt(this.context.getContentResolver(), "one_hand_mode", 1);

        if (state == 0) {
            titleBar.setLeftButtonVisibility(View.VISIBLE);
            titleBar.setRightButtonVisibility(View.INVISIBLE);
        } else {
            titleBar.setLeftButtonVisibility(View.INVISIBLE);
            titleBar.setRightButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the positive button, then the left image, then the right image, and returns the first
     * that passes isButtonClickable, or null.
     */
    private View getMostAvailableButton() {
        for (View view : getButtons()) {
            if (isButtonClickable(view)) {
                return view;
            }
        }
        return null;
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        setPositiveButton(context.getText(resId), listener);
    }

    protected View[] getButtons() {
        return new View[]{
                positiveButton,
                titleBar.getLeftImageView(),
                titleBar.getRightImageView()
        };
    }

    public ListView getListView() {
        return contentList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only bare Enter presses count, and only while the decor view lacks focus. The chosen
        // button takes focus and receives the key down. Because of the &&, a failed requestFocus
        // returns false without calling onKeyDown or super.
        if (!DialogFocusHelper.hasDecorFocus(this) &&
                event.hasNoModifiers() &&
                (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {

            View btn = getMostAvailableButton();

            if (btn != null) {

                return btn.requestFocus() && btn.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Pairs with onKeyDown: the release goes only to a clickable button that is focused and
        // pressed, so press and release land on the same button.
        if (event.hasNoModifiers()) {
            //如果用户有按下ENTER button并且button有输入焦点send ACTION_UP事件过去
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    for (View btn : getButtons()) {
                        if (isButtonClickable(btn) && btn.hasFocus() && btn.isPressed()) {
                            //引起performClick()动作
                            return btn.onKeyUp(keyCode, event);
                        }
                    }
                    break;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Does not call super; the title bar buttons are refreshed only on gaining focus.
        if (hasFocus) {
            updateOneHandMode();
        }
    }



    /**
     * The list is made visible before updateButtonLayout so its visibility check sees it. Five or
     * more items get the fixed list height and fewer wrap; for example, 4 items wrap and 5 use the
     * dimen. setDialog lets item clicks dismiss this dialog.
     */
    public void setAdapter(MenuDialogAdapter adapter) {
        contentList.setVisibility(View.VISIBLE);
        updateButtonLayout();
        contentList.setAdapter(adapter);
        boolean maxThanFour = adapter.getCount() >= 5;
        contentList.getLayoutParams().height = maxThanFour ? context.getResources().getDimensionPixelOffset(WidgetDimens.multi_menu_dialog_list_height) : ViewGroup.LayoutParams.WRAP_CONTENT;
        adapter.setDialog(this);
    }

    /**
     * Replaces the default dismiss on both title bar buttons; the new listener does not dismiss
     * the dialog by itself.
     */
    public void setNegativeButton(View.OnClickListener listener) {
        titleBar.setOnRightButtonClickListener(listener);
        titleBar.setOnLeftButtonClickListener(listener);
    }

    public void setPositiveBgStyle(ShadowButton.ButtonColor style) {
        positiveButton.setButtonColor(style);
    }

    public void setPositiveRedBg(boolean red) {
        if (red)
            setPositiveBgStyle(ShadowButton.ButtonColor.RED);
        else
            setPositiveBgStyle(ShadowButton.ButtonColor.GRAY);
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        titleBar.setTitle(context.getText(resId));
    }

    public void setTitleSinleLine(boolean is) {
        titleBar.setTitleSingleLine(is);
    }

    /**
     * Visibility is set before updateButtonLayout. The listener is wrapped so the dialog is
     * dismissed before it runs.
     */
    public void setPositiveButton(CharSequence title, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        updateButtonLayout();
        positiveButton.setText(title);
        positiveButton.setOnClickListener(new DismissThenClickListener(this, listener));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBar.setTitle(title);
    }

    /**
     * When list and button are both visible, the button's top margin is 0 and the list's bottom
     * padding is buttonMarginView. Otherwise the top margin is buttonMarginView and the bottom
     * padding is buttonMarginEdge. The cast requires the button's parent to be a LinearLayout.
     */
    private void updateButtonLayout() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        boolean showListAndButton = contentList.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE;
        lp.topMargin = showListAndButton ? 0 : buttonMarginView;
        positiveButton.setLayoutParams(lp);
        int botomPadding = showListAndButton ? buttonMarginView : buttonMarginEdge;
        contentList.setPadding(contentList.getPaddingLeft(), contentList.getPaddingTop(),
                contentList.getPaddingRight(), botomPadding);
    }

    /**
     * Tolerates null, since the title bar image views are passed in unchecked; a button must be
     * visible, enabled, focusable and clickable or long-clickable.
     */
    private boolean isButtonClickable(View view) {
        return view != null && view.isEnabled() && view.isFocusable() && (view.isClickable() || view.isLongClickable()) && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void applyNavigationBarPadding(boolean show) {
        View view = findViewById(WidgetIds.contentPanel);
        if (view != null) {
            int paddingBottom = show ? 0 : context.getResources().getDimensionPixelOffset(WidgetDimens.bar_and_bottom_sheet_extra_space);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), paddingBottom);
        }
    }
}
