/*
 * Provides a search bar that switches between an idle mode and an editing mode. The constructor
 * inflates the child views into this layout, reads pixel sizes, then wires the children, applies
 * the styled attributes and sets click and text callbacks. Clicks reach onClick, which calls
 * startSearch, cancelSearch, clearText or a listener. The shared editing flag records the mode:
 * entering or leaving it either runs animateSearchBar, which slides the edit field's right edge,
 * the cancel button and the right-icon container together, or calls updateEditFocus directly.
 * Right icons live in rightViewContainer, and rightIconShown controls layout anchoring and
 * animation timing.
 */
package smartisan.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.view.ContentDescriptionHelper;

public class SearchBar extends RelativeLayout implements View.OnClickListener {
    
    private static final String TAG = SearchBar.class.getSimpleName();
    /**
     * Added when the hasRightIcon attribute is set but no rightIcon resource produced an icon, and
     * by setHasSearchRightView(true).
     */
    public static final int defaultRightIcon = DrawableIds.standard_icon_filter_selector;
    /**
     * True while the bar is in editing mode. startSearch, applyInitialFocus and animateSearchBar
     * set it, and cancelSearch clears it; updateEditFocus turns it into the editor's focus and
     * cursor state.
     */
    private boolean editing = false;
    /**
     * When true, startSearch(true) and cancelSearch(true) still notify their listeners but return
     * without changing mode; calls with force false are not blocked by it.
     */
    boolean focusLocked = false;
    /**
     * Set by addRightIcon and cleared only when removeRightIcon empties the container; it picks
     * the edit layout's anchor, the animation timing and the sign of computeOffset.
     */
    private boolean rightIconShown = false;
    private SearchBarEditText editText;
    /**
     * Left margin given to every right icon after the first one in the container.
     */
    private int searchBarMarginEach;
    /**
     * Added to iconSize in computeOffset when no right icon is shown.
     */
    private int searchViewMargin;
    /**
     * Right margin of the edit layout when nothing sits to its right.
     */
    private int barMarginEdge;
    private View searchEditLayout;
    /**
     * Icon created from the rightIcon or hasRightIcon attributes or by setHasSearchRightView; null
     * when there is none.
     */
    private ImageView searchRightView;
    CompletionListener completionListener;
    private CancelClickListener cancelClickListener;
    private EditorClickListener editorClickListener;
    private FilterClickListener filterClickListener;
    private SearchIconClickListener searchIconClickListener;
    private SecondaryFilterClickListener secondaryFilterClickListener;
    AnimationListener animationListener;
    /**
     * Deprecated catch-all callback, always notified before the matching single-purpose listener.
     */
    EventListener listener;
    private boolean hasLeftIcon = true; 
    private boolean hasCancelButton = false;
    private View leftIconView;
    private TextView secondaryFilterButton;
    View clearView;
    ImageView cancelView;
    LinearLayout rightViewContainer;
    private View secondaryFilterLayout ; 
    
    private View secondaryFilterDivider ;
    private int standardIconSize;
    /**
     * When set by the focusableInit attribute, the bar starts in editing mode with the editor
     * focused.
     */
    private boolean focusableInit = false;
    /**
     * Checked only by startSearch; when false, a start request notifies listeners but does not
     * enter editing mode.
     */
    private boolean searchEnabled = true;
    private boolean autoFocus = true;
    private boolean withAnimation = true;
    private boolean hasShadow = true;
    private boolean hasSecondaryFilter = false;
    private boolean imageScaleEnabled = true;
    /**
     * Horizontal slide, in pixels, of the cancel button and right-icon container during mode
     * animations.
     */
    private int animDistance;
    private View shadowView ;
    
    /**
     * Filled lazily by ensureIconSize; zero until the first animation.
     */
    private int iconSizeLast;
    private int iconSize;
    
    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with attachToRoot true makes the children findable through this view's own
        // findViewById in initAttributes.
        LayoutInflater.from(context).inflate(LayoutRes2.search_bar, this, true);
        // These sizes must be read before initAttributes, because addRightIcon, called from there,
        // uses barMarginEdge and searchBarMarginEach.
        barMarginEdge = getResources().getDimensionPixelOffset(WidgetDimens.bar_margin_edge);
        searchBarMarginEach = getResources().getDimensionPixelOffset(
                WidgetDimens.search_bar_margin_each);
        searchViewMargin = getResources().getDimensionPixelOffset(
                WidgetDimens.search_bar_margin_search_view);
        animDistance = getResources().getDimensionPixelOffset(
                WidgetDimens.search_bar_anim_distance);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        Drawable shadowDrawable;

        cancelView = (ImageView) findViewById(WidgetIds.search_bar_cancel_button);
        rightViewContainer = (LinearLayout) findViewById(WidgetIds.search_bar_right_view_container);
        searchEditLayout = findViewById(WidgetIds.search_bar_edit_layout);
        leftIconView = findViewById(WidgetIds.search_bar_left_icon);
        clearView = findViewById(WidgetIds.search_bar_clear_text);
        editText = (SearchBarEditText) findViewById(WidgetIds.search_bar_edit_text);
        secondaryFilterLayout = findViewById(WidgetIds.search_bar_secondary_filter);
        secondaryFilterButton = (TextView) findViewById(WidgetIds.search_bar_secondary_filter_btn);
        secondaryFilterDivider = findViewById(WidgetIds.search_bar_secondary_filter_divider);
        standardIconSize = mContext.getResources().getDimensionPixelOffset(WidgetDimens.standard_icon_size);
        // May return null; the background choice below depends on whether a shadow view exists.
        shadowView = BarShadowUtils.createShadowHelper(getContext()).attach(this);

        TypedArray a = context.obtainStyledAttributes(attrs, ShadowAttrs.SearchBar);

        // Background priority: explicit attribute, else white when a shadow view is attached, else
        // the divider background resource.
        shadowDrawable = a.getDrawable(ShadowAttrs.SearchBar_searchBarBackground);
        if (shadowDrawable != null) {
            setBackground(shadowDrawable);
        } else {
            if (shadowView != null) {
                setBackgroundColor(Color.WHITE);
            } else {
                setBackgroundResource(DrawableIds.title_bar_divider_bg);
            }
        }

        shadowDrawable = a.getDrawable(ShadowAttrs.SearchBar_editBackground);
        if (shadowDrawable != null) {
            searchEditLayout.setBackground(shadowDrawable);
        }

        shadowDrawable = a.getDrawable(ShadowAttrs.SearchBar_cancelBackground);
        if (shadowDrawable != null) {
            cancelView.setImageDrawable(shadowDrawable);
        }

        shadowDrawable = a.getDrawable(ShadowAttrs.SearchBar_leftIcon);
        if (shadowDrawable != null) {
            leftIconView.setBackground(shadowDrawable);
        }

        // With the default of -1, only a real resource id passes the check below.
        int iconId = a.getResourceId(ShadowAttrs.SearchBar_rightIcon, -1);
        if (iconId > 0) {
            searchRightView = addRightIcon(iconId);
        }

        // The default icon is added only when no rightIcon resource already created one, so at
        // most one icon comes from attributes.
        if (a.getBoolean(ShadowAttrs.SearchBar_hasRightIcon, false) && searchRightView == null) {
            searchRightView = addRightIcon(defaultRightIcon);
        }

        String hintText = a.getString(ShadowAttrs.SearchBar_hintText);
        editText.setHint(hintText);

        searchEditLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        if (imageScaleEnabled) {

            BarShadowUtils.setBarIconScaleTouchListener(cancelView);
        }
        leftIconView.setOnClickListener(this);
        editText.setOnClickListener(this);
        clearView.setOnClickListener(this);
        secondaryFilterLayout.setOnClickListener(this);
        // The editor's click goes through onClick, so tapping it while idle starts a search.
        editText.setListener(new SearchBarCompletionForwarder(this));
        editText.setAccessibilityDelegate(new SearchBarAccessibilityDelegate(this));
        // Only this attribute-created icon gets a click handler and accessibility delegate here;
        // icons added later through addRightIcon get neither.
        if (searchRightView != null) {
            searchRightView.setOnClickListener(new SearchBarClickListener(this));
            searchRightView.setAccessibilityDelegate(new SearchBarSecondAccessibilityDelegate(this));
        }
        editText.setOnEditorActionListener(new SearchBarEditorActionListener(this));
        editText.addTextChangedListener(new SearchBarTextWatcher(this));
        // The flags are read after any right icon exists, so updateCancelAndFilter below can see
        // both hasCancelButton and rightIconShown.
        hasLeftIcon = a.getBoolean(ShadowAttrs.SearchBar_hasLeftIcon, true);
        leftIconView.setVisibility(hasLeftIcon ? View.VISIBLE : View.GONE);
        hasCancelButton = a.getBoolean(ShadowAttrs.SearchBar_hasCancelButton, false);
        focusableInit = a.getBoolean(ShadowAttrs.SearchBar_focusableInit, false);
        autoFocus = a.getBoolean(ShadowAttrs.SearchBar_autoFocus, true);
        withAnimation = a.getBoolean(ShadowAttrs.SearchBar_withAnimation, true);
        hasShadow = a.getBoolean(ShadowAttrs.SearchBar_hasShadow, true);
        hasSecondaryFilter = a.getBoolean(ShadowAttrs.SearchBar_hasSecondaryFilter, false);

        setMinimumHeight(getResources().getDimensionPixelOffset(WidgetDimens.smartisan_title_bar_height));
        // Throws IllegalArgumentException if the attributes ask for both a cancel button and a
        // right icon; it must run after hasCancelButton and hasSecondaryFilter are read.
        updateCancelAndFilter();
        // Runs after focusableInit is read; when that flag is set, the bar enters editing mode
        // without animation or listener callbacks.
        applyInitialFocus();

        // Recycled only after the last attribute read.
        a.recycle();

        if (shadowView != null) {
            shadowView.setVisibility(hasShadow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No-op implementation of every EventListener callback, so a subclass overrides only the
     * events it needs.
     */
    @Deprecated
    public static class EmptyEventListener implements SearchBar.EventListener {
        @Override
        public void onTextChanged(String text) {
        }

        @Override
        public void onSearchClick() {
        }

        @Override
        public void onSearchIconClick() {
        }

        @Override
        public void onFilterClick() {
        }

        @Override
        public void onEditStart() {
        }

        @Override
        public void onEditEnd() {
        }

        @Override
        public void onCancelClick() {
        }

        @Override
        public void onTransitionStart() {
        }

        @Override
        public void onTransitionEnd() {
        }
    }

    @Deprecated
    public static interface EventListener {
        public void onTextChanged(String csq);

        public void onSearchClick();

        public void onSearchIconClick();

        @Deprecated
        public void onFilterClick();

        public void onEditStart();

        public void onEditEnd();

        public void onCancelClick();

        public void onTransitionStart();

        public void onTransitionEnd();
    }

    public static interface EditorClickListener {
        public void onClick(View view);
    }

    public static interface FilterClickListener {
        public void onClick(View view);
    }

    public static interface CancelClickListener {
        public void onClick(View view);
    }

    public static interface SecondaryFilterClickListener {
        public void onClick(View view);
    }

    public static interface SearchIconClickListener {
        public void onClick(View view);
    }
    
    /**
     * Taps on the editor or its surrounding layout start a search; the cancel, clear, left-icon
     * and secondary-filter ids each have their own action, and other ids are ignored. Both start
     * and cancel pass force true, so focusLocked can block them.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if ((i != WidgetIds.search_bar_edit_text) && (i != WidgetIds.search_bar_edit_layout)) {
            if (i == WidgetIds.search_bar_cancel_button) {
                cancelSearch(true);
            } else if (i == WidgetIds.search_bar_clear_text) {
                clearText();
            } else if (i == WidgetIds.search_bar_left_icon) {
                notifySearchIconClick();
            } else if (i == WidgetIds.search_bar_secondary_filter) {
                onSecondaryFilterClicked();
            }
        } else {
            startSearch(true);
        }
    }

    /**
     * The deprecated listener is told first, then the newer listener receives the left icon view.
     */
    private void notifySearchIconClick() {
        if (listener != null) {
            listener.onSearchIconClick();
        }
        if (searchIconClickListener != null) {
            searchIconClickListener.onClick(leftIconView);
        }
    }
    
    @Deprecated
    final void notifyFilterClick() {
        if (listener != null) {
            listener.onFilterClick();
        }
        if (filterClickListener != null) {
            filterClickListener.onClick(searchRightView);
        }
    }

    private void clearText() {
        // Empties the text but leaves the mode unchanged.
        editText.setText(null);
    }
    
    /**
     * Notifies the listener with the filter layout and then enters editing mode as if the field
     * itself were tapped.
     */
    public void onSecondaryFilterClicked() {
        if (secondaryFilterClickListener != null) {
            secondaryFilterClickListener.onClick(secondaryFilterLayout);
        }
        startSearch(true);
    }
    public void setSecondaryFilterText(String sub) {
        if (secondaryFilterButton != null) {
            secondaryFilterButton.setText(sub);
        }
    }

    public void setSecondaryFilterText(int resId) {
        setSecondaryFilterText(getResources().getString(resId));
    }

    /**
     * Listeners are notified before the guard, so they hear every start request, including ignored
     * ones. Because && binds tighter than ||, the request is dropped when search is disabled, when
     * already editing, or when focusLocked is set and force is true. With animation off and
     * autoFocus off, editing becomes true but focus is not touched.
     */
    public void startSearch(boolean force) {
        if (listener != null) {
            listener.onEditStart();
        }
        if (editorClickListener != null) {
            editorClickListener.onClick(editText);
        }
        if (!searchEnabled || editing || focusLocked && force) {
            return;
        }
        editing = true;
        if (isWithAnimation()) {
            animateSearchBar(true);
        } else if (isAutoFocus()) {
            updateEditFocus();
        }
    }

    /**
     * Assigns the editing field itself, so calling it directly changes the mode without the guards
     * or listener calls of startSearch and cancelSearch.
     */
    public void animateSearchBar(boolean editing) {
        this.editing = editing;
        ObjectAnimator rightAnim;
        AnimatorSet setEnd;
        // computeOffset needs iconSize, which stays zero until this first fills it.
        ensureIconSize();

        if (editing) {
            // The secondary filter is hidden only when entering editing mode; this method does not
            // show it again when leaving.
            updateSecondaryFilter(editing);
        }

        // The offset is zero when the container's measured width equals iconSize, for example one
        // 48 px icon with iconSize 48. In that case the edge animation is not added to the set
        // below.
        int delta = computeOffset(editing);

        DecelerateInterpolator decelerateIn = new DecelerateInterpolator(1.5f);
        // Animates the view's right edge through its setter from the current value to the value
        // shifted by delta. For delta -64 and right 600, that is 600 to 536.
        rightAnim = ObjectAnimator.ofInt(this.searchEditLayout, "right", new int[] {
                searchEditLayout.getRight(), searchEditLayout.getRight() + delta});
        // The delayed, shorter edge move is used when entering with icons or leaving without
        // icons; the other two cases run 300 ms without delay. Either way the edge move ends at
        // 300 ms.
        if (rightIconShown && editing || !editing && !rightIconShown) {
            rightAnim.setStartDelay(100);
            rightAnim.setDuration(200);
        } else {
            rightAnim.setDuration(300);
        }

        if (editing) {
            // Entering: the cancel button slides in from animDistance to its place while fading
            // in, starting 100 ms late. Leaving: it slides out and fades out at once.
            ObjectAnimator animCancelPosX = ObjectAnimator.ofFloat(this.cancelView, View.TRANSLATION_X, new float[] {
                    animDistance, 0.0F});
            ObjectAnimator fadeCancel = ObjectAnimator
                    .ofFloat(this.cancelView, View.ALPHA, new float[] {0.0F, 1.0F});
            setEnd = new AnimatorSet();
            setEnd.setStartDelay(100);
            setEnd.play(animCancelPosX).with(fadeCancel);
        } else {
            ObjectAnimator animCancelPosX = ObjectAnimator.ofFloat(this.cancelView, View.TRANSLATION_X, new float[] {0,
                    animDistance});
            ObjectAnimator fadeCancel = ObjectAnimator
                    .ofFloat(this.cancelView, View.ALPHA, new float[] {1.0F, 0.0F});
            setEnd = new AnimatorSet();
            setEnd.play(animCancelPosX).with(fadeCancel);
        }
        // The duration set on the AnimatorSet overrides the durations of both child animators,
        // giving 200 ms.
        setEnd.setDuration(200);
        setEnd.addListener(new SearchBarFadeListener(this,editing));
        AnimatorSet rightIconAnim = null;
        // The right-icon container moves opposite to the cancel button. It slides out and fades
        // when entering, and returns after a 100 ms delay when leaving, so the two buttons do not
        // overlap.
        if (this.rightIconShown) {
            rightIconAnim = new AnimatorSet();
            if (editing) {
                ObjectAnimator animRightIconPosX = ObjectAnimator.ofFloat(this.rightViewContainer,
                        View.TRANSLATION_X, new float[] {0.0F, animDistance});
                ObjectAnimator fadeRightIcon = ObjectAnimator.ofFloat(this.rightViewContainer, View.ALPHA,
                        new float[] {1.0F, 0.0F});
                rightIconAnim.play(animRightIconPosX).with(fadeRightIcon);
            } else {
                ObjectAnimator animRightIconPosX = ObjectAnimator.ofFloat(this.rightViewContainer,
                        View.TRANSLATION_X, new float[] {animDistance, 0.0F});
                ObjectAnimator fadeRightIcon = ObjectAnimator.ofFloat(this.rightViewContainer, View.ALPHA,
                        new float[] {0.0F, 1.0F});
                rightIconAnim.setStartDelay(100);
                rightIconAnim.play(animRightIconPosX).with(fadeRightIcon);
            }
            rightIconAnim.setDuration(200);
            rightIconAnim.addListener(new SearchBarToggleListener(this,editing));
        }
        AnimatorSet sum = new AnimatorSet();
        // The set's interpolator is passed to its child animations, so every movement decelerates
        // alike.
        sum.setInterpolator(decelerateIn);
        sum.addListener(new SearchBarAnimationListener(this,editing));
        
        // The cancel-button group always plays; the edge move and right-icon group join it only
        // when they exist.
        AnimatorSet.Builder builder = sum.play(setEnd);
        if (delta != 0) {
            builder.with(rightAnim);
        }
        
        if (rightIconAnim != null) {
            builder.with(rightIconAnim);
        }
        sum.start();
        
    }

    /**
     * The filter is visible only when it is configured and the bar is not editing. INVISIBLE keeps
     * its space, and the editor is anchored left of the filter when visible, otherwise left of the
     * clear button.
     */
    final void updateSecondaryFilter(boolean editing) {
        boolean visible;
        visible = (hasSecondaryFilter&&(!editing));
        if (secondaryFilterLayout != null) {
            secondaryFilterLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        LayoutParams clp = (LayoutParams)editText.getLayoutParams();
        // The new rule takes effect only on the next layout pass, which the following request
        // triggers.
        clp.addRule(RelativeLayout.LEFT_OF, visible ? secondaryFilterLayout.getId() : clearView.getId());
        secondaryFilterLayout.requestLayout();
    }

    /**
     * Stores the listener in the package-private field animationListener; nothing in this method
     * calls it.
     */
    public void setAnimationListenr(AnimationListener animListener) {
        this.animationListener = animListener;
    }

    public static abstract interface AnimationListener {
        public void onAnimationStart();
        public void onAnimationEnd();
    }
    
    public void setWithAnimation(boolean withAnimation) {
        this.withAnimation = withAnimation;
    }

    public boolean isWithAnimation() {
        return this.withAnimation;
    }
    
    public View getSearchLeftIcon(){
        return this.leftIconView;
    }
    
    public void setSearchLeftIcon(Drawable icon) {
        leftIconView.setBackground(icon);
    }

    public void setSearchLeftIcon(int resId) {
        leftIconView.setBackgroundResource(resId);
    }

    @Deprecated
    public void setSearchRightViewVisibility(int v) {
        if (searchRightView != null) {
            searchRightView.setVisibility(v);
        }
    }

    @Deprecated
    public void setListener(SearchBar.EventListener listener) {
        this.listener = listener;
    }

    public void setOnEditorClickListener(EditorClickListener listener) {
        this.editorClickListener = listener;
    }

    public void setOnFilterClickListener(FilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setOnCancelClickListener(CancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setOnSecondaryFilterClickListener(SecondaryFilterClickListener listener) {
        this.secondaryFilterClickListener = listener;
    }
    public void setOnSearchIconClickListener(SearchIconClickListener listener) {
        this.searchIconClickListener = listener;
    }

    /**
     * Uses the edit layout's height from the previous layout, so the divider and filter minimums
     * catch up on a later pass. The check is skipped before the first layout, when the height is
     * 0, and when the heights already match.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (secondaryFilterDivider != null && searchEditLayout.getHeight() > 0
                && secondaryFilterDivider.getHeight() != searchEditLayout.getHeight()) {
            secondaryFilterDivider.setMinimumHeight(searchEditLayout.getHeight());
            secondaryFilterLayout.setMinimumHeight(searchEditLayout.getHeight());
        }
    }

    /**
     * Listeners hear every cancel request, including ignored ones. The request does nothing more
     * when not editing, or when focusLocked is set and force is true.
     */
    public void cancelSearch(boolean force) {
        if (listener != null) {
            listener.onCancelClick();
        }
        if (cancelClickListener != null) {
            cancelClickListener.onClick(cancelView);
        }
        if (!editing || focusLocked && force) {
            return;
        }
        editing = false;
        // Empties the query and its key-input state before the mode change, whichever path
        // follows.
        TextKeyListener.clear(editText.getText());
        if (isWithAnimation()) {
            animateSearchBar(editing);
        } else {
            updateEditFocus();
        }
    }

    /**
     * Flags 0 requests the keyboard with no extra conditions.
     */
    public void showSoftInput3() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown explicitly by the user.
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void ensureIconSize() {
        // The dimension is read once; either size being zero triggers a full refill of both.
        if (iconSize == 0 || iconSizeLast == 0) {
            iconSize = getResources().getDimensionPixelOffset(WidgetDimens.standard_icon_size);
            iconSizeLast = iconSize;
        }
    }

    // Horizontal distance the edit layout's right edge moves when edit mode toggles.
    private int computeOffset(boolean editing) {
        // With icons shown and a 112 px container and iconSize 48, entering gives +64, so the edge
        // grows into the space the fading icons leave. Without icons, iconSize 48 and
        // searchViewMargin 16, entering gives -64, which makes room for the cancel button; leaving
        // reverses the sign.
        if (rightIconShown) {
            int actualRightViewWidth = rightViewContainer.getMeasuredWidth() - iconSize;
            return editing ? actualRightViewWidth : -actualRightViewWidth;
        } else {
            int actualRightViewWidth = iconSize + searchViewMargin;
            return editing ? -actualRightViewWidth : actualRightViewWidth;
        }
    }
    
    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public boolean isAutoFocus(){
        return autoFocus ;
    }
    /**
     * Enters editing mode silently: there is no animation, no listener callback, and searchEnabled
     * is not checked.
     */
    private void applyInitialFocus() {
        if (!this.focusableInit) {
            return;
        }
        this.editing = true;
        updateEditFocus();
    }

    @Deprecated
    public void setHasSearchRightView(boolean hasSearchRightView) {
        // Adding is skipped if an icon already exists. Removal clears rightIconShown only when the
        // container becomes empty.
        if (hasSearchRightView) {
            if (searchRightView == null) {
                searchRightView = addRightIcon(defaultRightIcon);
            }
        } else if (searchRightView != null) {
            removeRightIcon(searchRightView);
            searchRightView = null;
        }
    }

    public ImageView addRightIcon(int drawRes) {
        // The flag is set before updateRightAnchor so that the anchor uses the container with a
        // zero right margin.
        rightIconShown = true;
        ImageView rightIcon = createRightIcon(drawRes);
        updateRightAnchor(editing);
        rightViewContainer.addView(rightIcon);
        // The container is made visible only outside editing mode; while editing it stays as the
        // animation left it.
        if ((!editing)) {
            rightViewContainer.setVisibility(View.VISIBLE);
        }
        return rightIcon;
    }

    /**
     * The edit layout is re-anchored only when the last icon is removed; removing one of several
     * icons changes no state.
     */
    public void removeRightIcon(View v) {
        rightViewContainer.removeView(v);
        if (rightViewContainer.getChildCount() == 0) {
            rightIconShown = false;
            updateRightAnchor(editing);
        }
    }

    private ImageView createRightIcon(int drawableRes) {
        ImageView rightIcon = new ImageView(getContext());
        rightIcon.setImageResource(drawableRes);
        // Every icon is a square of the standard icon size, and only icons after the first get the
        // spacing margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 
                standardIconSize, standardIconSize);
        if (rightViewContainer.getChildCount() != 0) {
            lp.leftMargin = searchBarMarginEach;
        }
        rightIcon.setLayoutParams(lp);
        boolean succeed = ContentDescriptionHelper.applyContentDescription(rightIcon, drawableRes);
        // Scale-on-touch is attached only when scaling is enabled and applyContentDescription
        // returned false.
        if (imageScaleEnabled && !succeed) {
            BarShadowUtils.setBarIconScaleTouchListener(rightIcon);
        }
        return rightIcon;
    }

    /**
     * A cancel button and a right icon cannot be configured together. When neither exists, the
     * edit layout keeps the edge margin; the last step puts the secondary filter in its idle
     * state.
     */
    private void updateCancelAndFilter() {
        if (hasCancelButton && rightIconShown) {
            throw new IllegalArgumentException(
                    "The cancel button and the filter button can not be presented at the same time.");
        }
        cancelView.setVisibility(hasCancelButton ? View.VISIBLE : View.GONE);
        LayoutParams lp = (LayoutParams) searchEditLayout.getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF,
                hasCancelButton ? cancelView.getId() : rightViewContainer.getId());
        if ((!rightIconShown) && (!hasCancelButton)) {
            lp.rightMargin = barMarginEdge;
        }
        updateSecondaryFilter(false);
    }

    /**
     * While editing, the edit layout sits left of the cancel button; otherwise it sits left of the
     * icon container. When idle with no icons, the rule is removed (id 0) and the edge margin
     * applies, so the field stretches toward the parent's right edge.
     */
    final void updateRightAnchor(boolean editing) {
        LayoutParams lp = (LayoutParams) searchEditLayout.getLayoutParams();
        int anchorId = editing ? cancelView.getId() : rightViewContainer.getId();
        lp.addRule(RelativeLayout.LEFT_OF, anchorId);
        if ((!editing) && (!rightIconShown)) {
            lp.addRule(LEFT_OF, 0);
            lp.rightMargin = barMarginEdge;
        } else {
            lp.rightMargin = 0;
        }
        searchEditLayout.requestLayout();
    }

   
    /**
     * Applies the focus and cursor state of the editor for the current editing state.
     */
    final void updateEditFocus() {
        // The editor is focusable, in touch mode too, and shows a cursor only while editing.
        // Leaving editing mode also empties the text.
        editText.setFocusable(editing);
        editText.setCursorVisible(editing);
        editText.setFocusableInTouchMode(editing);
        if (editing) {
            editText.requestFocus();
        } else {
            TextKeyListener.clear(editText.getText());
        }
    }
    
    public boolean isEditing() {
        return editing;
    }
    
    public View getSearchEditLayout() {
        return searchEditLayout;
    }
    
    public View getSearchEditor() {
        return editText;
    }
    
    public View getSearchRightView() {
        return searchRightView;
    }
    public View getSecondaryFilterLayout() {
        return secondaryFilterLayout;
    }
    
    public View getShadowView() {
        return shadowView;
    }
    
    public View getCancelView() {
        return cancelView;
    }
    
    public View getClearView() {
        return clearView;
    }
    
    public void setCancelViewVisibility(int visibility) {
        cancelView.setVisibility(visibility);
    }
    
    public void setSecondaryFilterVisibility(int visibility) {
        secondaryFilterLayout.setVisibility(visibility);
    }
    
    /**
     * Enables or disables six of the bar's child views; this does not affect whether startSearch
     * may enter editing mode.
     */
    @Override
    public void setEnabled(boolean enabled) {
        searchEditLayout.setEnabled(enabled);
        editText.setEnabled(enabled);
        rightViewContainer.setEnabled(enabled);
        cancelView.setEnabled(enabled);
        leftIconView.setEnabled(enabled);
        clearView.setEnabled(enabled);
    }
    public void setSearchEnable(boolean searchEnabled){
        this.searchEnabled = searchEnabled;
    }
    
    /**
     * Affects only icons created afterwards by createRightIcon; the cancel button's touch listener
     * was already set in the constructor.
     */
    public void setImageScaleEnable(boolean enabled) {
        imageScaleEnabled = enabled;
    }
    
    public void setOnCommitCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }
    
    /**
     * Callback type stored by setOnCommitCompletionListener in the package-private field
     * completionListener.
     */
    public static interface CompletionListener {
        public void onCompletion(CompletionInfo text) ;
    }  
}
