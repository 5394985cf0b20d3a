/*
 * Search bar widget built from an inflated layout: an edit field with a left icon and a clear
 * button, plus a cancel button or a right-side filter icon, which the attributes may not request
 * together. Tapping the editor enters search mode. That focuses the editor and, when enabled,
 * animates the edit area's right edge while sliding in the cancel button and fading out the right
 * icon. Cancel reverses this, clears the text and hides the keyboard. mIsSearchMode and
 * mIsPlayingAnimation are shared by the click handlers and the animation callbacks, so a
 * transition is not restarted while one is playing. Click and text events go to the optional
 * listeners set through the setters.
 */
package mitara.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchBar extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = SearchBar.class.getSimpleName();
    /**
     * Duration in milliseconds of each animator in a transition, and also the start delay that
     * staggers the right icon's fade against the other animators.
     */
    private static final long DURATION_200 = 200L;
    private Listener mListener;
    private TextView mCancelButton;
    private ImageView mSearchRightView;
    private View mSearchEditLayout;
    private View mSearchLeftIcon;
    private EditText mSearchEditor;
    private View mClearTextView;
    /**
     * Measured widths of the cancel button and the right icon, cached by initViewWidth; zero means
     * not yet measured.
     */
    private int mCancelButtonWidth;
    private int mRightViewWidth;

    private boolean mIsSearchMode = false;
    /**
     * True from the start to the end of the AnimatorSet built in startAnimation; the click
     * handlers consult it to skip a transition while one is running.
     */
    private boolean mIsPlayingAnimation = false;
    private boolean mHasSearchRightView = false;
    private boolean mHasSearchLeftIcon = true;
    private boolean mInitShowCancelButton = false;
    private boolean mFocusableInit = false;
    private boolean mSearchEnable = true;
    private boolean isAutoFocus = true;
    private boolean isWithAnimation = true;
    private boolean hasShadow = true;
    /**
     * Right margin given to the edit area when neither the cancel button nor the right icon takes
     * the space to its right; read from a dimension in the constructor.
     */
    private int mRightMargin = 0;
    private RelativeLayout mParentLayout;
    private ImageView mShadow;

    private AnimationListenr animationListenr;
    private OnEditorClickListener onEditorClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnFilterClickListener onFilterClickListener;
    private OnSearchIconClickListener onSearchIconClickListener;

    /**
     * Runs at the first global layout, when the bar has a parent, and removes itself first so the
     * shadow is added only once.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            if (hasShadow) {
                addShadow();
            }
        }
    };

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated with this view as root and attached, so the child views exist before initViews
        // looks them up.
        LayoutInflater.from(context).inflate(R.layout.search_bar, this, true);
        mRightMargin = getResources().getDimensionPixelOffset(R.dimen.right_container_margin);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        mCancelButton = (TextView) findViewById(R.id.search_bar_cancel_button);
        mSearchRightView = (ImageView) findViewById(R.id.search_bar_right_view);
        mSearchEditLayout = findViewById(R.id.search_bar_edit_layout);
        mSearchLeftIcon = findViewById(R.id.search_bar_left_icon);
        mClearTextView = findViewById(R.id.search_bar_clear_text);
        mSearchEditor = (EditText) findViewById(R.id.search_bar_edit_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        Drawable bgBorder = a.getDrawable(R.styleable.SearchBar_searchBarBackground);
        // Falls back to the built-in selector when the background attribute is not given.
        if (bgBorder != null) {
            setBackground(bgBorder);
        } else {
            setBackgroundResource(R.drawable.search_bar_bg_selector);
        }
        Drawable drawable = a.getDrawable(R.styleable.SearchBar_editBackground);
        if (drawable != null) {
            mSearchEditLayout.setBackground(drawable);
        }
        drawable = a.getDrawable(R.styleable.SearchBar_cancelBackground);
        if (drawable != null) {
            mCancelButton.setBackground(drawable);
        }
        drawable = a.getDrawable(R.styleable.SearchBar_leftIcon);
        if (drawable != null) {
            mSearchLeftIcon.setBackground(drawable);
        }
        drawable = a.getDrawable(R.styleable.SearchBar_rightIcon);
        if (drawable != null) {
            mSearchRightView.setImageDrawable(drawable);
        }
        // The hint is set even when the attribute is absent, which leaves a null hint.
        String text = a.getString(R.styleable.SearchBar_hintText);
        mSearchEditor.setHint(text);
        text = a.getString(R.styleable.SearchBar_cancelText);
        if (!TextUtils.isEmpty(text)) {
            mCancelButton.setText(text);
        }
        mSearchEditLayout.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mSearchRightView.setOnClickListener(this);
        mSearchLeftIcon.setOnClickListener(this);
        mSearchEditor.setOnClickListener(this);
        mClearTextView.setOnClickListener(this);
        mSearchEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                    TextView textView, int actionId, KeyEvent keyEvent) {
                // Hides the keyboard on the done action but returns false, so the editor's default
                // handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });
        mSearchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The deprecated listener receives trimmed text on every change, including the
                // empty string after the text is cleared.
                if (mListener != null) {
                    mListener.searchText(s.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the editor holds text.
                mClearTextView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mHasSearchLeftIcon = a.getBoolean(R.styleable.SearchBar_hasLeftIcon, true);
        mSearchLeftIcon.setVisibility(mHasSearchLeftIcon ? VISIBLE : GONE);
        mInitShowCancelButton = a.getBoolean(R.styleable.SearchBar_hasCancelButton, false);
        mFocusableInit = a.getBoolean(R.styleable.SearchBar_focusableInit, false);
        mHasSearchRightView = a.getBoolean(R.styleable.SearchBar_hasRightIcon, false);
        isAutoFocus = a.getBoolean(R.styleable.SearchBar_autoFocus, true);
        isWithAnimation = a.getBoolean(R.styleable.SearchBar_withAnimation, true);
        hasShadow = a.getBoolean(R.styleable.SearchBar_hasShadow, true);

        // Runs after the flags above are read, because both methods depend on them;
        // initCancelAndRightView throws if both the cancel button and the right icon are
        // requested.
        initCancelAndRightView();
        initWhenFocusable();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        a.recycle();
    }

    /**
     * Adds a shadow image as a sibling in the parent RelativeLayout, placed directly below this
     * bar. Each call adds a new view, and mShadow keeps only the latest one, which is the one
     * removeShadow takes out. With any other parent only a warning is logged.
     */
    public void addShadow() {
        ViewParent parent = getParent();
        if (parent instanceof RelativeLayout) {
            mParentLayout = (RelativeLayout) parent;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, getId());
            mShadow = new ImageView(getContext());
            mShadow.setId(R.id.id_searchbar_shadow);
            mShadow.setBackgroundResource(R.drawable.secondary_bar_shadow);
            mParentLayout.addView(mShadow, params);
        } else {
            Log.w(TAG, "SearchBar's parent must be a RelativeLayout when showing the shadow.");
        }
    }

    /**
     * Does nothing unless addShadow found a RelativeLayout parent.
     */
    public void removeShadow() {
        if (mParentLayout != null) {
            mParentLayout.removeView(mShadow);
        }
    }

    private void initCancelAndRightView() {
        if (mInitShowCancelButton && mHasSearchRightView) {
            throw new IllegalArgumentException("The cancel button and the filter button "
                    + "can not be presented at the same time.");
        }
        mSearchRightView.setVisibility(mHasSearchRightView ? View.VISIBLE : View.GONE);
        mCancelButton.setVisibility(mInitShowCancelButton ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) mSearchEditLayout.getLayoutParams();
        // With neither control shown, the edit area still anchors to the gone cancel button and
        // gets mRightMargin; otherwise it anchors to whichever control is shown, with no margin.
        if (!mInitShowCancelButton && !mHasSearchRightView) {
            params.addRule(LEFT_OF, mCancelButton.getId());
            params.rightMargin = mRightMargin;
        } else {
            params.rightMargin = 0;
            params.addRule(LEFT_OF, mInitShowCancelButton
                    ? mCancelButton.getId() : mSearchRightView.getId());
        }
    }

    /**
     * When focusableInit is set, the bar starts in search mode with a focused editor but without
     * running the animation.
     */
    private void initWhenFocusable() {
        if (mFocusableInit) {
            mIsSearchMode = true;
            updateEditorStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the editor and on its surrounding layout both enter search mode; passing true
        // makes a running animation block the transition.
        if (v == mSearchEditor || v == mSearchEditLayout) {
            onClickSearchEditor(true);
        } else if (v == mSearchRightView) {
            onClickSearchRightView();
        } else if (v == mCancelButton) {
            onClickCancelView(true);
        } else if (v == mClearTextView) {
            onClickClearView();
        } else if (v == mSearchLeftIcon) {
            onClickSearchLeftIcon();
        }
    }

    /**
     * Passing false for checkAnimation lets the transition start even while an animation is still
     * running. Listeners are notified before the mSearchEnable check, so they hear the tap even
     * when search is disabled.
     */
    public void onClickSearchEditor(boolean checkAnimation) {
        if (mListener != null) {
            mListener.onClickSearchEdit();
        }
        if (onEditorClickListener != null) {
            onEditorClickListener.onClick(mSearchEditor);
        }
        if (!mSearchEnable) {
            return;
        }
        // Acts only from outside search mode. With autoFocus off the editor is not made focusable.
        // With animation off the flag changes but the layout stays as it is.
        if (!mIsSearchMode && (!mIsPlayingAnimation || !checkAnimation)) {
            mIsSearchMode = true;
            if (isAutoFocus()) {
                updateEditorStatus();
            }
            if (isWithAnimation()) {
                startAnimation(true);
            }
        }
    }

    private void onClickSearchRightView() {
        if (mListener != null) {
            mListener.onClickSearchRightView();
        }
        if (onFilterClickListener != null) {
            onFilterClickListener.onClick(mSearchRightView);
        }
    }

    private void onClickClearView() {
        mSearchEditor.setText(null);
    }

    private void onClickSearchLeftIcon() {
        if (mListener != null) {
            mListener.onClickSearchLeftIcon();
        }
        if (onSearchIconClickListener != null) {
            onSearchIconClickListener.onClick(mSearchLeftIcon);
        }
    }

    /**
     * Focusability and cursor follow mIsSearchMode. Leaving search mode clears the text and input
     * state through TextKeyListener.clear; when there was text, the watcher then hides the clear
     * button and searchText receives an empty string.
     */
    private void updateEditorStatus() {
        mSearchEditor.setFocusable(mIsSearchMode);
        mSearchEditor.setCursorVisible(mIsSearchMode);
        mSearchEditor.setFocusableInTouchMode(mIsSearchMode);
        if (mIsSearchMode) {
            mSearchEditor.requestFocus();
        } else {
            TextKeyListener.clear(mSearchEditor.getText());
        }
    }

    /**
     * Builds and starts one transition. When entering with a right icon, the icon fades out first
     * and the edit area and cancel button start after a 200 ms delay; when leaving, the order is
     * reversed. Without a right icon, all animators start together.
     */
    public void startAnimation(final boolean toSearchMode) {
        initViewWidth();
        int offsetX = getOffsetX(toSearchMode);
        DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);
        // Animates the edit area's right edge by getOffsetX; the end listeners then rewrite its
        // layout params to match the final state.
        ObjectAnimator editAnimator = ObjectAnimator.ofInt(mSearchEditLayout, "right",
                    mSearchEditLayout.getRight(), offsetX + mSearchEditLayout.getRight());
        editAnimator.setStartDelay(mHasSearchRightView && toSearchMode ? DURATION_200 : 0);
        editAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the edit animation ends with a right icon, entering re-anchors the edit
                // area to the cancel button and leaving shows the icon again. Without a right
                // icon, leaving hides the cancel button, and both directions re-anchor.
                if (mHasSearchRightView) {
                    if (toSearchMode) {
                        resetSearchViewParam(toSearchMode);
                    } else {
                        mSearchRightView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!toSearchMode) {
                        mCancelButton.setVisibility(View.GONE);
                    }
                    resetSearchViewParam(toSearchMode);
                }
            }
        });
        // The cancel button slides in from its own width to 0 when entering, and back out to its
        // width when leaving.
        ObjectAnimator cancelBtnAnimator = ObjectAnimator.ofFloat(
                mCancelButton, TRANSLATION_X, toSearchMode ? mCancelButtonWidth : 0,
                toSearchMode ? 0 : mCancelButtonWidth);
        cancelBtnAnimator.setStartDelay(mHasSearchRightView && toSearchMode ? DURATION_200 : 0);

        ObjectAnimator searchRightViewAnimator = null;
        if (mHasSearchRightView) {
            // Entering fades the right icon from 1 to 0; leaving fades it from 0 to 1.
            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(
                    View.ALPHA, toSearchMode ? 1f : 0f, !toSearchMode ? 1f : 0f);
            searchRightViewAnimator = ObjectAnimator.ofPropertyValuesHolder(mSearchRightView,
                    pvhAlpha);
            searchRightViewAnimator.setStartDelay(toSearchMode ? 0 : DURATION_200);
            searchRightViewAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the fade, entering swaps the invisible icon for a visible cancel
                    // button; leaving hides the cancel button and anchors the edit area back to
                    // the icon.
                    mSearchRightView.setVisibility(
                            toSearchMode ? View.INVISIBLE : View.VISIBLE);
                    if (toSearchMode) {
                        mCancelButton.setVisibility(View.VISIBLE);
                    } else {
                        mCancelButton.setVisibility(View.GONE);
                        resetSearchViewParam(toSearchMode);
                    }
                }
            });
        }
        final AnimatorSet set = new AnimatorSet();
        set.setDuration(DURATION_200);
        set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mIsPlayingAnimation = true;
                if (mListener != null) {
                    mListener.exeAnimationStart();
                }
                if (animationListenr != null) {
                    animationListenr.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mListener != null) {
                    mListener.exeAnimationEnd();
                }
                if (animationListenr != null) {
                    animationListenr.onAnimationEnd();
                }
                // The keyboard change is posted, so it runs on a later UI pass;
                // mIsPlayingAnimation is cleared at once, before that runnable runs.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (toSearchMode) {
                            showKeyboard();
                        } else {
                            hideKeyboard();
                        }
                    }
                });
                mIsPlayingAnimation = false;
            }
        });
        AnimatorSet.Builder builder = set.play(editAnimator);
        if (cancelBtnAnimator != null) {
            builder.with(cancelBtnAnimator);
        }
        if (searchRightViewAnimator != null) {
            builder.with(searchRightViewAnimator);
        }
        // The cancel button must be laid out before its width can be animated
        if (toSearchMode && !mHasSearchRightView && mCancelButton.getVisibility() != VISIBLE) {
            mCancelButton.setVisibility(View.VISIBLE);
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                        int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removes itself so the set starts only once, on the first layout change after
                    // the cancel button becomes visible.
                    removeOnLayoutChangeListener(this);
                    set.start();
                }
            });
        } else {
            set.start();
        }
    }

    /**
     * Measures both views whenever either cached width is zero, so a view that measures to zero is
     * measured again on every transition.
     */
    private void initViewWidth() {
        if (mCancelButtonWidth == 0 || mRightViewWidth == 0) {
            mCancelButtonWidth = getViewWidth(mCancelButton);
            mRightViewWidth = getViewWidth(mSearchRightView);
        }
    }

    /**
     * Sets the final anchoring after a transition. Only leaving search mode with a right icon
     * anchors the edit area to the icon; every other case anchors it to the cancel button.
     * mRightMargin applies only when leaving without a right icon.
     */
    private void resetSearchViewParam(boolean toSearchMode) {
        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) mSearchEditLayout.getLayoutParams();
        params.addRule(LEFT_OF, !toSearchMode && mHasSearchRightView
                ? mSearchRightView.getId() : mCancelButton.getId());
        params.rightMargin = !toSearchMode && !mHasSearchRightView ? mRightMargin : 0;
    }

    /**
     * Gives the distance the edit area's right edge moves. Without a right icon, with margin 16
     * and cancel width 80, entering gives 16 - 80 = -64, moving the edge left, and leaving gives
     * -16 + 80 = 64. With a right icon of width 48, entering gives 48 - 80 = -32 and leaving gives
     * 80 - 48 = 32.
     */
    private int getOffsetX(boolean toSearchMode) {
        int rightOffset = toSearchMode ? mCancelButtonWidth : mRightViewWidth;
        int leftOffset = toSearchMode ? mRightViewWidth : mCancelButtonWidth;
        int margin = toSearchMode ? mRightMargin : -mRightMargin;
        return mHasSearchRightView ? leftOffset - rightOffset
                : toSearchMode ? margin + (-mCancelButtonWidth) : margin + mCancelButtonWidth;
    }

    /**
     * Listeners are notified even when nothing changes. The method returns early outside search
     * mode or, when checkAnimation is true, while an animation plays. The text is cleared at once,
     * and the reverse animation is posted to a later UI pass.
     */
    public void onClickCancelView(boolean checkAnimation) {
        if (mListener != null) {
            mListener.onClickCancelButton();
        }
        if (onCancelClickListener != null) {
            onCancelClickListener.onClick(mCancelButton);
        }
        if (!mIsSearchMode || (mIsPlayingAnimation && checkAnimation)) {
            return;
        }
        mIsSearchMode = false;
        updateEditorStatus();
        if (isWithAnimation()) {
            post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(false);
                }
            });
        }
    }

    /**
     * Uses the existing measured size. If either dimension is zero or less, it first measures the
     * view with unspecified specs to get its natural size. Null gives 0.
     */
    private int getShrinkDistance(View view, boolean horizontal) {
        int distance = 0;
        if (view != null) {
            if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            distance = horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
        }
        return distance;
    }

    private int getViewWidth(View view) {
        return getShrinkDistance(view, true);
    }

    /**
     * Applies the state to each of the six child views.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mSearchEditLayout.setEnabled(enabled);
        mSearchEditor.setEnabled(enabled);
        mSearchRightView.setEnabled(enabled);
        mCancelButton.setEnabled(enabled);
        mSearchLeftIcon.setEnabled(enabled);
        mClearTextView.setEnabled(enabled);
    }

    public boolean hasSearchRightView() {
        return mHasSearchRightView;
    }

    /**
     * Reapplies the right-side layout only when the value changes; it throws the same exception if
     * the attributes requested the cancel button.
     */
    public void setHasSearchRightView(boolean hasSearchRightView) {
        if (mHasSearchRightView != hasSearchRightView) {
            mHasSearchRightView = hasSearchRightView;
            initCancelAndRightView();
        }
    }

    public boolean isAutoFocus() {
        return isAutoFocus;
    }

    public void setAutoFocus(boolean isAutoFocus) {
        this.isAutoFocus = isAutoFocus;
    }

    public boolean isWithAnimation() {
        return isWithAnimation;
    }

    public void setWithAnimation(boolean isWithAnimation) {
        this.isWithAnimation = isWithAnimation;
    }

    public View getSearchEditor() {
        return mSearchEditor;
    }

    public View getSearchEditLayout() {
        return mSearchEditLayout;
    }

    public View getSearchRightView() {
        return mSearchRightView;
    }

    public View getSearchLeftIcon() {
        return mSearchLeftIcon;
    }

    public View getCancelView() {
        return mCancelButton;
    }

    public View getClearView() {
        return mClearTextView;
    }

    public boolean isSearchMode() {
        return mIsSearchMode;
    }

    public boolean isPlayingAnimation() {
        return mIsPlayingAnimation;
    }

    public void setSearchLeftIcon(Drawable drawable) {
        mSearchLeftIcon.setBackground(drawable);
    }

    public void setSearchLeftIcon(int resid) {
        mSearchLeftIcon.setBackgroundResource(resid);
    }

    /**
     * Changes visibility directly, outside the state that the transitions keep.
     */
    public void setCancelViewVisibility(int visible) {
        mCancelButton.setVisibility(visible);
    }

    public void setSearchRightViewVisibility(int visible) {
        mSearchRightView.setVisibility(visible);
    }

    /**
     * When false, editor taps still reach the listeners but never enter search mode; cancelling is
     * not affected.
     */
    public void setSearchEnable(boolean enable) {
        mSearchEnable = enable;
    }

    @Deprecated
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Uses the editor's window token; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
     * SHOW_FORCED in place.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEditor.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the keyboard without flags; it targets the editor, which has focus after
     * updateEditorStatus when autoFocus is on.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEditor, 0);
    }

    public void setAnimationListenr(AnimationListenr listenr) {
        this.animationListenr = listenr;
    }

    public void setOnEditorClickListener(OnEditorClickListener listener) {
        this.onEditorClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }

    public void setOnSearchIconClickListener(OnSearchIconClickListener listener) {
        this.onSearchIconClickListener = listener;
    }

    /**
     * Deprecated callback set; each method is called from the matching event above.
     */
    @Deprecated
    private interface Listener {
        void exeAnimationStart();

        void exeAnimationEnd();

        void searchText(String text);

        void onClickSearchEdit();

        void onClickCancelButton();

        void onClickSearchRightView();

        void onClickSearchLeftIcon();
    }

    /**
     * No-op implementation, so subclasses override only the callbacks they need.
     */
    @Deprecated
    public static class ListenerAdapter implements Listener {
        @Override
        public void exeAnimationStart() {
        }

        @Override
        public void exeAnimationEnd() {
        }

        @Override
        public void searchText(String text) {
        }

        @Override
        public void onClickSearchEdit() {
        }

        @Override
        public void onClickCancelButton() {
        }

        @Override
        public void onClickSearchRightView() {
        }

        @Override
        public void onClickSearchLeftIcon() {
        }
    }

    /**
     * Called at the start and end of each transition, after the deprecated listener's matching
     * callback.
     */
    public interface AnimationListenr {
        public void onAnimationEnd();

        public void onAnimationStart();
    }

    /**
     * Receives the editor itself, even when the tap landed on the surrounding edit layout, and is
     * called before the mSearchEnable check.
     */
    public interface OnEditorClickListener {
        public void onClick(View view);
    }

    /**
     * Called with the cancel button on every cancel tap, before the search-mode check.
     */
    public interface OnCancelClickListener {
        public void onClick(View view);
    }

    /**
     * Called with the right icon when it is tapped.
     */
    public interface OnFilterClickListener {
        public void onClick(View view);
    }

    /**
     * Called with the left icon when it is tapped.
     */
    public interface OnSearchIconClickListener {
        public void onClick(View view);
    }
}
