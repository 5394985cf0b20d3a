/*
 * Builds a popup panel on top of SmartisanPopupMenu from a fixed layout. The panel holds an
 * optional title, a ListView, and an optional bottom action bar with two buttons and a text, and
 * the class fills the inherited mContentAreaWidth and mMenuPanelView fields. The bar and title
 * visibility flags and the list and button listeners are only stored by their setters. The
 * prepareShow override then applies them to the views and reattaches adapter, listeners, divider
 * and selector to the list. Text and button visibility setters write straight to the views. The
 * height helpers report list, bar and title heights, from dimensions or by measuring.
 */
package mitara.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * This class provide a popup menu for the list data.
 */
public class SmartisanListPopupMenu extends SmartisanPopupMenu {
    private static final String TAG = "SmartisanListPopMenu";
    
    private boolean mShowBottomActionBar;
    private boolean mShowMenuListTitle;
    private View mBottomActionBar;
    private View mBottomDivider;
    private LinearLayout mTitleContainer;
    private Button mLeftBtn;
    private Button mRightBtn;
    private TextView mActionText;
    private TextView mMenuListTitle;
    private ListView mListView;
    private ListAdapter mAdapter;
    
    private AdapterView.OnItemClickListener mItemClickListener;
    private AdapterView.OnItemSelectedListener mItemSelectedListener;
    private View.OnClickListener mLeftBtnListener;
    private View.OnClickListener mRightBtnListener;
    
    public SmartisanListPopupMenu(Context context) {
        super(context);

        // Set before initViews, from a dimension, so the inherited content width has a value as
        // soon as the menu exists.
        mContentAreaWidth = mContext.getResources().getDimensionPixelSize(
                R.dimen.popup_list_menu_default_width);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, and every lookup below searches inside this panel.
        mMenuPanelView = LayoutInflater.from(mContext).inflate(
                R.layout.menu_popupwindow_layout, null);
        mTitleContainer = (LinearLayout) mMenuPanelView.findViewById(
                R.id.menu_title_container);
        mListView = (ListView) mMenuPanelView.findViewById(R.id.menu_list);
        mMenuListTitle = (TextView) mMenuPanelView.findViewById(R.id.menu_title);
        mBottomActionBar = mMenuPanelView.findViewById(R.id.bottom_action_bar);
        mBottomDivider = mMenuPanelView.findViewById(R.id.menu_list_bottom_divider);
        mLeftBtn = (Button) mMenuPanelView.findViewById(R.id.left_btn);
        mRightBtn = (Button) mMenuPanelView.findViewById(R.id.right_btn);
        mActionText = (TextView) mMenuPanelView.findViewById(R.id.action_text);
    }
    
    /**
     * Applied at once when the list exists, and again by buildList before each show, so the last
     * adapter set here is the one shown.
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
        }
    }
    
    /**
     * Stored only; it reaches the ListView when prepareShow calls buildList.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mItemClickListener = l;
    }
    
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        mItemSelectedListener = onItemSelectedListener;
    }
    
    @Override
    protected void prepareShow() {
        // The divider follows the same flag as the bar, so both appear or vanish together.
        mBottomActionBar.setVisibility(mShowBottomActionBar ? View.VISIBLE : View.GONE);
        mBottomDivider.setVisibility(mShowBottomActionBar? View.VISIBLE : View.GONE);
        mTitleContainer.setVisibility(mShowMenuListTitle ? View.VISIBLE : View.GONE);
        // A null listener stored earlier clears any previous click handler on the button.
        mLeftBtn.setOnClickListener(mLeftBtnListener);
        mRightBtn.setOnClickListener(mRightBtnListener);
        buildList();
    }
    
    /**
     * Show or hide the bottom action bar
     * @param visible
     */
    public void setBottomActionBarVisible(boolean visible) {
        // Only a flag; the bar's real visibility changes in prepareShow, so
        // getBottomActionBarHeight reflects the old state until then.
        mShowBottomActionBar = visible;
    }
    
    /**
     * Set the left button text
     * @param text
     */
    public void setLeftButtonText(CharSequence text) {
        // Unlike the visibility flags, this takes effect on the view at once.
        mLeftBtn.setText(text);
    }
    
    /**
     * Set the left button click listener
     * @param l
     */
    public void setLeftButtonOnClickListener(View.OnClickListener l) {
        mLeftBtnListener = l;
    }

    /**
     * Set the right button text
     * @param text
     */
    public void setRightButtonText(CharSequence text) {
        mRightBtn.setText(text);
    }
    
    /**
     * Set the right button click listener
     * @param l
     */
    public void setRightButtonOnClickListener(View.OnClickListener l) {
        mRightBtnListener = l;
    }
    
    /**
     * Show or hide the left button
     * @param visible
     */
    public void setLeftButtonVisible(boolean visible) {
        mLeftBtn.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Show or hide the right button
     * @param visible
     */
    public void setRightButtonVisible(boolean visible) {
        mRightBtn.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Set the bottom action text
     * @param text
     */
    public void setBottomText(CharSequence text) {
        mActionText.setText(text);
    }
    
    /**
     * Show or hide the list menu title.
     * @param visible
     */
    public void setMenuListTitleVisible(boolean visible) {
        // Applied in prepareShow; getMenuListTitleHeight reads the views' current visibility, not
        // this flag.
        mShowMenuListTitle = visible;
    }
    
    public void setMenuListTitle(CharSequence text) {
        mMenuListTitle.setText(text);
    }
    
    /**
     * Needs an adapter to be set. It counts one divider per item, including the last: with a 48 px
     * item height, a 1 px divider and 5 items, (48 + 1) * 5 = 245.
     */
    public int getListViewHeight() {
        return (mContext.getResources()
                .getDimensionPixelSize(R.dimen.popup_list_menu_item_height)
                + mListView.getDividerHeight()) * mAdapter.getCount();
    }
    
    public int getBottomActionBarHeight() {
        int height = 0;
        if (mBottomActionBar.getVisibility() != View.GONE) {
            // Measured UNSPECIFIED in both directions, so it gets the bar's natural height, not
            // limited by the popup width; a GONE bar gives 0.
            mBottomActionBar.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height =  mBottomActionBar.getMeasuredHeight();
        }
        return height;
    }
    
    public int getMenuListTitleHeight() {
        // Uses a fixed dimension rather than measuring, and returns 0 when the title view or its
        // container is GONE.
        return (mMenuListTitle.getVisibility() == View.GONE
                || mTitleContainer.getVisibility() == View.GONE) ? 0 : mContext.getResources()
                .getDimensionPixelSize(R.dimen.popup_list_menu_title_height);
    }

    /**
     * Runs on every prepareShow, so adapter, listeners, divider and selector are set again before
     * each show, and the list is made focusable both in touch mode and outside it.
     */
    private void buildList() {
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);
        mListView.setOnItemSelectedListener(mItemSelectedListener);
        mListView.setFocusable(true);
        mListView.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider_drawable));
        mListView.setSelector(R.drawable.menu_list_selector);
        mListView.setFocusableInTouchMode(true);
    }
}
