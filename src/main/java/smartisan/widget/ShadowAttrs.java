/*
 * Constant holder. Each int[] is the attribute set of one styleable and is passed to
 * obtainStyledAttributes. Each int named Styleable_attr is the index of that attribute in the
 * TypedArray the call returns. The values are copied from R.styleable when the class loads, so
 * they follow whatever the build generates.
 */
package smartisan.widget;

/**
 * Styleable arrays and attribute indexes of the bars, buttons and shadows, as
 * aapt declares them in R.styleable.
 */
public final class ShadowAttrs {
    /**
     * ButtonGroup_* indexes are only meaningful in a TypedArray obtained with ButtonGroup. Used
     * with another array, they read some other attribute.
     */
    public static final int[] ButtonGroup = R.styleable.ButtonGroup;
    public static final int ButtonGroup_button_count = R.styleable.ButtonGroup_button_count;
    public static final int ButtonGroup_has_button_gap = R.styleable.ButtonGroup_has_button_gap;
    public static final int ButtonGroup_support_layout = R.styleable.ButtonGroup_support_layout;
    /**
     * ChipsView has a single attribute, so type is its only index.
     */
    public static final int[] ChipsView = R.styleable.ChipsView;
    public static final int ChipsView_type = R.styleable.ChipsView_type;
    /**
     * The three indexes below belong to the IndicatorView array.
     */
    public static final int[] IndicatorView = R.styleable.IndicatorView;
    public static final int IndicatorView_fillColor = R.styleable.IndicatorView_fillColor;
    public static final int IndicatorView_pageColor = R.styleable.IndicatorView_pageColor;
    public static final int IndicatorView_radius = R.styleable.IndicatorView_radius;
    /**
     * The fourteen indexes below all belong to the SearchBar array. They cover the bar's
     * backgrounds, icons, hint, focus and animation flags, and shadow.
     */
    public static final int[] SearchBar = R.styleable.SearchBar;
    public static final int SearchBar_autoFocus = R.styleable.SearchBar_autoFocus;
    public static final int SearchBar_cancelBackground = R.styleable.SearchBar_cancelBackground;
    public static final int SearchBar_editBackground = R.styleable.SearchBar_editBackground;
    public static final int SearchBar_focusableInit = R.styleable.SearchBar_focusableInit;
    public static final int SearchBar_hasCancelButton = R.styleable.SearchBar_hasCancelButton;
    public static final int SearchBar_hasLeftIcon = R.styleable.SearchBar_hasLeftIcon;
    public static final int SearchBar_hasRightIcon = R.styleable.SearchBar_hasRightIcon;
    public static final int SearchBar_hasSecondaryFilter = R.styleable.SearchBar_hasSecondaryFilter;
    public static final int SearchBar_hasShadow = R.styleable.SearchBar_hasShadow;
    public static final int SearchBar_hintText = R.styleable.SearchBar_hintText;
    public static final int SearchBar_leftIcon = R.styleable.SearchBar_leftIcon;
    public static final int SearchBar_rightIcon = R.styleable.SearchBar_rightIcon;
    public static final int SearchBar_searchBarBackground = R.styleable.SearchBar_searchBarBackground;
    public static final int SearchBar_withAnimation = R.styleable.SearchBar_withAnimation;
    /**
     * This array holds the shadow drawable and its visibility flag.
     */
    public static final int[] SmartisanShadow = R.styleable.SmartisanShadow;
    public static final int SmartisanShadow_shadowDrawable = R.styleable.SmartisanShadow_shadowDrawable;
    public static final int SmartisanShadow_shadowVisible = R.styleable.SmartisanShadow_shadowVisible;
}
