package com.draberen.bbs.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.draberen.bbs.R;

/**
 * Search bar over a thread list: a strip with the sort button, the search field (with its clear
 * button) and the theme button, and a cancel button at the right end while searching. Opening
 * slides the strip left by the offset and brings the cancel button in; its steps are the
 * SearchBar* listeners and tasks of this package, which report to the SearchBarListener.
 */
public class SearchBar extends FrameLayout
        implements View.OnClickListener, View.OnFocusChangeListener, PopupMenu.OnMenuItemClickListener {

    public interface SearchBarListener {
        /** Opens search: themeShowed 0 for the search field, otherwise the theme selector. */
        void showSearchBar(int themeShowed);

        /** Closes search, animated when active is true. */
        void toggleSearchMode(boolean active);

        void hideSearchResults(boolean failed);

        void hideKeyboard();

        void onSearch(String searchKeyValue);

        /** 1 lastposts, 2 dateline, 4 views, 8 replies, 16 digest. */
        boolean onSortSelected(int id);

        boolean supportsThemes();
    }

    /** Base of the bar's view-animation listeners. */
    abstract class SearchBarAnimListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** The bar's saved view state; SavedStateCreator2 rebuilds it from a parcel. */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator2();

        SavedState(Parcel in) {
            super(in);
        }
    }

    final Context context;
    SearchBarListener searchListener;
    final LinearLayout contentView;
    /** The sort button. */
    final TextView actionView;
    final EditText searchEditText;
    final TextView clearView;
    /** The theme button. */
    final TextView mRightView;
    final TextView cancelView;
    final long animDuration = 200;
    boolean isAnimating;
    private boolean searchOpen;
    /** What the open search shows: 0 the search field, 1 the theme selector. */
    private int mode;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The bar, not its field, takes a window's first focus: the field's focus opens search.
        setFocusableInTouchMode(true);
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The sort, theme and cancel buttons are one width: opening search slides the strip by the
        // cancel button's width (SearchBarSlideTask) or the theme button's, to push the sort button out.
        int button = (int) (80 * getResources().getDisplayMetrics().density);
        actionView = addTextView(contentView, R.string.smt_sorting, new LinearLayout.LayoutParams(button, LayoutParams.WRAP_CONTENT));
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(R.string.BBS_search);
        searchEditText.setOnFocusChangeListener(this);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchEditText.addTextChangedListener(new SearchBarTextWatcher(this));
        contentView.addView(searchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearView = addTextView(contentView, R.string.search_clear, new LinearLayout.LayoutParams(wrap));
        clearView.setVisibility(View.GONE);
        mRightView = addTextView(contentView, R.string.search_theme_type_select_text, new LinearLayout.LayoutParams(button, LayoutParams.WRAP_CONTENT));
        mRightView.setId(R.id.searchbar_themes_select_tv);
        cancelView = addTextView(this, R.string.cancel,
                new LayoutParams(button, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        cancelView.setVisibility(View.INVISIBLE);
    }

    private TextView addTextView(ViewGroup parent, int textRes, ViewGroup.LayoutParams params) {
        TextView textView = new TextView(getContext());
        textView.setText(textRes);
        textView.setPadding(16, 0, 16, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(this);
        parent.addView(textView, params);
        return textView;
    }

    public void setmListener(SearchBarListener listener) {
        this.searchListener = listener;
        mRightView.setVisibility(listener.supportsThemes() ? View.VISIBLE : View.GONE);
    }

    /** Moves the strip left by offset pixels, the room the cancel button (or, with themes, the theme button) takes. */
    void setOffset(int offset) {
        contentView.setTranslationX(-offset);
    }

    @Override
    public void onClick(View v) {
        if (v == mRightView) {
            open(1);
        } else if (v == cancelView) {
            cancelSearch();
        } else if (v == clearView) {
            searchEditText.setText(null);
        } else if (v == actionView) {
            PopupMenu popup = new PopupMenu(getContext(), actionView);
            Menu menu = popup.getMenu();
            menu.add(Menu.NONE, 1, 0, R.string.header_sort_by_lastposts);
            menu.add(Menu.NONE, 2, 1, R.string.header_sort_by_posttime);
            menu.add(Menu.NONE, 4, 2, R.string.header_sort_by_browse);
            menu.add(Menu.NONE, 8, 3, R.string.header_sort_by_replies);
            menu.add(Menu.NONE, 16, 4, R.string.header_sort_by_digest);
            popup.setOnMenuItemClickListener(this);
            popup.show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            open(0);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        actionView.setText(item.getTitle());
        return searchListener.onSortSelected(item.getItemId());
    }

    /**
     * The search field slides the cancel button in (SearchBarSlideTask, posted so that its width is
     * known); the theme button swaps itself for the cancel button. Each then shows the keyboard and
     * tells the listener.
     */
    private void open(int mode) {
        if (searchOpen || isAnimating) {
            return;
        }
        searchOpen = true;
        isAnimating = true;
        this.mode = mode;
        cancelView.setVisibility(View.VISIBLE);
        if (mode == 0) {
            actionView.setEnabled(false);
            cancelView.setEnabled(false);
            post(new SearchBarSlideTask(this));
        } else {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(animDuration);
            fadeIn.setAnimationListener(new SearchBarSwapAnimationListener(this, mRightView, cancelView, 1, 0, getPaddingRight()));
            cancelView.startAnimation(fadeIn);
        }
    }

    /** Empties the field, which hides the results (SearchBarTextWatcher). */
    private void close() {
        searchOpen = false;
        searchEditText.setText(null);
        searchEditText.clearFocus();
    }

    /** Brings the theme button back with the sort button (SearchBarShowListener). */
    private void showThemeButton() {
        if (searchListener.supportsThemes()) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(animDuration);
            fadeIn.setAnimationListener(new SearchBarShowListener(this, mRightView));
            mRightView.startAnimation(fadeIn);
        }
    }

    /**
     * Leaves search with the closing animation, which hides the results and then tells the
     * listener: from the search field the cancel button fades out and the sort button fades back
     * in; from the theme selector the cancel button slides out and the theme button comes back.
     */
    public void cancelSearch() {
        close();
        post(new SearchResetTask(this));
        if (mode == 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(animDuration);
            fadeIn.setAnimationListener(new SearchBarAnimationListener(this, actionView));
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(animDuration);
            fadeOut.setAnimationListener(new SearchBarFadeListener(this, 0, cancelView, actionView, fadeIn));
            cancelView.startAnimation(fadeOut);
        } else {
            TranslateAnimation slideOut = new TranslateAnimation(0f, cancelView.getWidth(), 0f, 0f);
            slideOut.setDuration(animDuration);
            slideOut.setAnimationListener(new SearchBarHideAnimationListener(this, cancelView));
            cancelView.startAnimation(slideOut);
            showThemeButton();
        }
    }

    /**
     * Leaves search at once (SearchHideTask tells the listener).
     */
    public void dismiss() {
        close();
        isAnimating = false;
        setOffset(0);
        cancelView.setVisibility(View.INVISIBLE);
        if (searchListener.supportsThemes()) {
            mRightView.setVisibility(View.VISIBLE);
        }
        post(new SearchHideTask(this));
    }

    /**
     * Puts the bar back as it was before search, when the listener has already left search mode:
     * the cancel button slides out (SearchBarHideListener).
     */
    public void reset() {
        close();
        post(new SearchResetTask(this));
        setOffset(0);
        TranslateAnimation slideOut = new TranslateAnimation(0f, cancelView.getWidth(), 0f, 0f);
        slideOut.setDuration(animDuration);
        slideOut.setAnimationListener(new SearchBarHideListener(this));
        cancelView.startAnimation(slideOut);
        showThemeButton();
    }

    public void resetSortMode() {
        actionView.setText(R.string.smt_sorting);
    }

    public void showThemesSelect() {
        mRightView.setVisibility(View.VISIBLE);
    }

    public void hideThemesSelect() {
        mRightView.setVisibility(View.GONE);
    }
}
