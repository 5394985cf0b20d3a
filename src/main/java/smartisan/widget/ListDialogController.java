/*
 * Builds and runs a list dialog with a title bar and two ListViews: a combined list and a single
 * list that slides in over it. The dialog is centred on an external display and otherwise sits at
 * the bottom. setupDialog, or create, must run before show, dismiss, setDialogListener, the
 * title-bar setters and enterSingleList, because it creates the dialog, the views and the title
 * bar that these use. Small listener classes hold the controller and read its package-private
 * fields when events arrive, so listeners set after setup still work.
 */
package smartisan.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import compat.ExtDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class ListDialogController {
    private static final String TAG = "i";
    /**
     * Created only in setupDialog. Methods that use it without a null check throw before that
     * call.
     */
    private CancelableDialog dialog;
    /**
     * Package-private so DismissListener and ShowListener can reach it. The back-press handling
     * reads it too, so with no listener set, Back never closes the dialog.
     */
    DialogListener dialogListener;
    private MenuDialogTitleBar titleBar;
    /**
     * Kept so exitSingleList can put this title back after enterSingleList has shown another one.
     */
    private String title;
    /**
     * Package-private so the slide animation listeners can change the visibility of both lists.
     */
    ListView combinedListView;
    ListView singleListView;
    /**
     * This is the adapter in use. A custom adapter, once set, wins over one built from the item
     * list in setupDialog.
     */
    private DrawerItemAdapter combinedAdapter;
    private DrawerItemAdapter customCombinedAdapter;
    private List<BHMDrawerItem> combinedItems;
    OnListItemClickListener combinedItemClickListener;
    private Animation slideInLeft;
    private Animation slideOutLeft;
    private Animation slideInRight;
    private Animation slideOutRight;
    private BHMContentLayout contentLayout;
    private View contentView;
    OnButtonClickListener leftButtonClickListener;
    OnButtonClickListener rightButtonClickListener;
    OnListItemClickListener singleItemClickListener;
    private DrawerItemAdapter singleAdapter;
    private DrawerItemAdapter customSingleAdapter;
    private List<BHMDrawerItem> singleItems;
    /**
     * setupDialog reads this flag to decide whether the combined list, its animations and the back
     * button are created at all.
     */
    private boolean singleOnlyMode;
    private Window dialogWindow;

    private class CancelableDialog extends Dialog {
        public CancelableDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void onBackPressed() {
            // Back is only handled when a listener is set and does not consume it
            if (ListDialogController.this.dialogListener != null && !ListDialogController.this.dialogListener.interceptBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    public interface DialogListener {
        void onDialogDismissed();

        /**
         * Called right after both onDialogShown and onDialogDismissed.
         */
        void onDialogReset();

        void onDialogShown();

        /**
         * Returning true keeps the dialog open on Back. Returning false lets Dialog's default Back
         * handling run.
         */
        boolean interceptBackPressed();
    }

    public interface OnButtonClickListener {
        void onClick(View view);
    }

    public interface OnListItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int i, long j);
    }

    public ListView getCombinedListView() {
        return this.combinedListView;
    }

    public CancelableDialog getDialog() {
        return this.dialog;
    }

    public Window getDialogWindow() {
        return this.dialogWindow;
    }

    public ListView getSingleListView() {
        return this.singleListView;
    }

    public int getTitleBarTopShadowHeight() {
        return this.titleBar.getTopShadowHeight();
    }

    public void setCancelable(boolean z) {
        if (this.dialog != null) {
            this.dialog.setCancelable(z);
        }
    }

    /**
     * Stored so a later setupDialog uses it instead of building an adapter from items. It is
     * attached at once if the combined list already exists.
     */
    public void setCustomCombinedAdapter(DrawerItemAdapter adapter) {
        this.customCombinedAdapter = adapter;
        this.combinedAdapter = adapter;
        if (this.combinedListView != null) {
            this.combinedListView.setAdapter(adapter);
        }
    }

    /**
     * Same as the combined case: stored for setupDialog, and attached now if the single list
     * exists.
     */
    public void setCustomSingleAdapter(DrawerItemAdapter adapter) {
        this.customSingleAdapter = adapter;
        this.singleAdapter = adapter;
        if (this.singleListView != null) {
            this.singleListView.setAdapter(adapter);
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void setDialogListener(DialogListener listener) {
        // A null listener is ignored, so this call cannot clear a listener already set. The
        // dismiss and show forwarders are installed on the dialog, which must already exist.
        if (listener != null) {
            this.dialogListener = listener;
            this.dialog.setOnDismissListener(new DismissListener(this));
            this.dialog.setOnShowListener(new ShowListener(this));
        }
    }

    @Deprecated
    public void setLeftButtonText(String text) {
        this.titleBar.setLeftButtonText(text);
    }

    @Deprecated
    public void setRightButtonText(String text) {
    }

    public void setLeftImageViewRes(int res) {
        this.titleBar.setLeftImageViewRes(res);
    }

    public void setMaxHeight(int maxHeight) {
        if (this.contentLayout != null) {
            this.contentLayout.setMaxHeight(maxHeight);
        }
    }

    public void setOnCombinedListItemClickListener(OnListItemClickListener listener) {
        this.combinedItemClickListener = listener;
    }

    public void setOnLeftButtonClickListener(OnButtonClickListener listener) {
        this.leftButtonClickListener = listener;
    }

    public void setOnRightButtonClickListener(OnButtonClickListener listener) {
        this.rightButtonClickListener = listener;
    }

    public void setOnSingleListItemClickListener(OnListItemClickListener listener) {
        this.singleItemClickListener = listener;
    }

    public void setRightImageViewRes(int res) {
        this.titleBar.setRightImageRes(res);
    }

    public void setSingleOnlyMode(boolean enable) {
        this.singleOnlyMode = enable;
    }

    public void setTitle(String title) {
        this.title = title;
        if (this.titleBar != null) {
            this.titleBar.setTitle(title);
        }
    }

    public void setTitleBarTopShadowVisibility(boolean visible) {
        this.titleBar.setBottomDividerVisible(visible);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Point getRealDisplaySize(Context context) {
        // getRealSize gives the full display size, including areas taken by system decorations.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point displaySize = new Point();
        windowManager.getDefaultDisplay().getRealSize(displaySize);
        return displaySize;
    }

    /**
     * Sets up the dialog with no item lists. The lists then get adapters only through
     * setCustomCombinedAdapter or setCustomSingleAdapter.
     */
    public void create(Context context) {
        setupDialog(context, null, null);
    }

    public void showCombinedList() {
        // In single-only mode the combined list does not exist, so nothing changes.
        if (!this.singleOnlyMode) {
            this.singleListView.setVisibility(View.GONE);
            this.combinedListView.setVisibility(View.VISIBLE);
        }
    }

    public void showSingleList() {
        this.singleListView.setVisibility(View.VISIBLE);
        // The single list is always shown. The combined list is hidden only when it exists.
        if (!this.singleOnlyMode) {
            this.combinedListView.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void setupDialog(Context context, ArrayList<BHMDrawerItem> combinedItems, ArrayList<BHMDrawerItem> singleItems) {
        this.combinedItems = combinedItems;
        this.singleItems = singleItems;
        this.dialog = new CancelableDialog(context, StyleRes.BHMDialog);
        this.dialogWindow = this.dialog.getWindow();
        if (this.dialogWindow != null) {
            // Centred on an external display, otherwise anchored to the bottom of the screen.
            if (ExtDisplayHelper.isValidExtDisplayId(context)) {
                this.dialogWindow.setGravity(Gravity.CENTER);
            } else {
                this.dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        // The context must be an Activity, because any other Context fails this cast.
        Activity activity = (Activity) context;
        this.contentView = activity.getLayoutInflater().inflate(LayoutRes2.bhm_content_layout, null);
        this.singleListView = (ListView) this.contentView.findViewById(WidgetIds.single_list_view);
        this.singleListView.setSelector(17170445);
        this.singleListView.setDividerHeight(0);
        // Adds a header separator that cannot be selected. ListView click positions include this
        // header.
        this.singleListView.addHeaderView(activity.getLayoutInflater().inflate(LayoutRes2.bhm_list_header_separator, this.singleListView, false), null, false);
        // In single-only mode the single list is the only list, so it is shown straight away.
        if (this.singleOnlyMode) {
            showSingleList();
        }
        // Order of choice: the custom adapter, then a new adapter over a non-empty item list. With
        // neither, the list has no adapter and enterSingleList only logs a warning.
        if (this.customSingleAdapter != null) {
            this.singleAdapter = this.customSingleAdapter;
        } else if (!(this.singleItems == null || this.singleItems.size() <= 0)) {
            this.singleAdapter = new DrawerItemAdapter(this.singleItems);
        }
        if (this.singleAdapter != null) {
            this.singleListView.setAdapter(this.singleAdapter);
        }
        this.singleListView.setOnItemClickListener(new PopupItemClickForwarder(this));
        if (!this.singleOnlyMode) {
            // The combined list is inflated from its ViewStub only here, so it exists only when
            // single-only mode was off at setup.
            ViewStub viewStub = (ViewStub) this.contentView.findViewById(WidgetIds.combined_list_view_view_stub);
            if (viewStub != null) {
                viewStub.inflate();
            }
            this.combinedListView = (ListView) this.contentView.findViewById(WidgetIds.combined_list_view);
            this.combinedListView.setSelector(17170445);
            this.combinedListView.setDividerHeight(0);
            this.combinedListView.addHeaderView(activity.getLayoutInflater().inflate(LayoutRes2.bhm_list_header_separator, this.combinedListView, false), null, false);
            // The same adapter choice as for the single list: the custom adapter first, then a
            // non-empty combined item list.
            if (this.customCombinedAdapter != null) {
                this.combinedAdapter = this.customCombinedAdapter;
            } else if (!(this.combinedItems == null || this.combinedItems.size() <= 0)) {
                this.combinedAdapter = new DrawerItemAdapter(this.combinedItems);
            }
            if (this.combinedAdapter != null) {
                this.combinedListView.setAdapter(this.combinedAdapter);
            }
            this.combinedListView.setOnItemClickListener(new ListItemClickForwarder(this));
        }
        Point displaySize = getRealDisplaySize(context);
        int displayHeight = displaySize.y;
        int displayWidth = displaySize.x;
        this.contentLayout = (BHMContentLayout) this.contentView.findViewById(WidgetIds.bhm_content_layout);
        // The content height is capped at two thirds of the real display height, using integer
        // division: a 2340 px tall display gives (2340 * 2) / 3 = 1560 px.
        this.contentLayout.setMaxHeight((displayHeight * 2) / 3);
        // The content spans the full real display width, and its height wraps the lists up to that
        // cap.
        this.dialog.setContentView(this.contentView, new ViewGroup.LayoutParams(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        initTitleBar(this.contentView);
        // The slide animations are only used to move between the two lists, which single-only mode
        // does not do.
        if (!this.singleOnlyMode) {
            initAnimations(context);
        }
    }

    private void initAnimations(Context context) {
        this.slideInRight = AnimationUtils.loadAnimation(context, R.anim.bhm_slide_in_from_right);
        this.slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.bhm_slide_out_to_left);
        // Only the two outgoing animations get listeners. At their start both lists become
        // visible, and at their end the outgoing list is hidden, so the incoming animations need
        // no listener.
        this.slideOutLeft.setAnimationListener(new SlideOutLeftListener(this));
        this.slideInLeft = AnimationUtils.loadAnimation(context, R.anim.bhm_slide_in_from_left);
        this.slideOutRight = AnimationUtils.loadAnimation(context, R.anim.bhm_slide_out_to_right);
        this.slideOutRight.setAnimationListener(new SlideOutRightListener(this));
    }

    public void show() {
        this.dialog.show();
    }

    public void enterSingleList(String title, boolean animation, boolean ignoreBackButton) {
        if (this.singleAdapter != null) {
            // Fixes the content at its current pixel height, so the dialog keeps that height while
            // the lists swap.
            this.contentView.getLayoutParams().height = this.contentView.getHeight();
            this.titleBar.setTitle(title);
            // With no way back, because of ignoreBackButton or single-only mode, the left button
            // is hidden and the single list is shown at once without animation.
            if (ignoreBackButton || this.singleOnlyMode) {
                this.titleBar.setLeftButtonVisibility(View.INVISIBLE);
                showSingleList();
                return;
            }
            this.titleBar.setLeftButtonVisibility(View.VISIBLE);
            // With animation, the slide-out listener shows both lists during the slide and hides
            // the combined list when it ends.
            if (animation) {
                this.combinedListView.startAnimation(this.slideOutLeft);
                this.singleListView.startAnimation(this.slideInRight);
                return;
            } else {
                showSingleList();
                return;
            }
        }
        // Reached only when no single adapter exists.
        Log.w(TAG, "mSingleAdapter is null, can not enter single list.");
    }

    public void exitSingleList(boolean animation) {
        // Single-only mode has no combined list to go back to, so the call does nothing.
        if (!this.singleOnlyMode) {
            this.titleBar.setLeftButtonVisibility(View.INVISIBLE);
            // Puts back the title given to setTitle in place of the one passed to enterSingleList.
            setTitle(this.title);
            if (animation) {
                this.combinedListView.startAnimation(this.slideInLeft);
                this.singleListView.startAnimation(this.slideOutRight);
                return;
            }
            showCombinedList();
        }
    }

    private void initTitleBar(View view) {
        this.titleBar = (MenuDialogTitleBar) view.findViewById(WidgetIds.menu_dialog_title_bar);
        // The back icon and the left-button forwarder are installed only when there is a combined
        // list to go back to.
        if (!this.singleOnlyMode) {
            this.titleBar.getLeftImageView().setImageResource(DrawableIds.standard_icon_back_selector);
            this.titleBar.setOnLeftButtonClickListener(new LeftButtonClickListener(this));
        }
        this.titleBar.setTitleSingleLine(true);
        this.titleBar.useCancelIcon(false);
        // The right button is forwarded in every mode.
        this.titleBar.setOnRightButtonClickListener(new RightButtonClickListener(this));
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
