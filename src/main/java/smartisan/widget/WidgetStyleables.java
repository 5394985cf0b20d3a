/*
 * Constant holder in the same form as ShadowAttrs. Every int[] goes to obtainStyledAttributes, and
 * the ints after it index into the TypedArray returned. The android_* names mark platform
 * attributes such as android:shadowDx taken into a styleable. ShadowButton and ShadowTextView
 * therefore read the platform shadow offset and radius beside their own shadowColors.
 */
package smartisan.widget;

/**
 * Styleable arrays and attribute indexes of the shadowed text widgets and the blank
 * view, as aapt declares them in R.styleable.
 */
public final class WidgetStyleables {
    /**
     * ShadowButton adds backgroundShadow and shadowButtonStyle to the shadow attributes it shares
     * with ShadowTextView.
     */
    public static final int[] ShadowButton = R.styleable.ShadowButton;
    public static final int ShadowButton_android_shadowDx = R.styleable.ShadowButton_android_shadowDx;
    public static final int ShadowButton_android_shadowDy = R.styleable.ShadowButton_android_shadowDy;
    public static final int ShadowButton_android_shadowRadius = R.styleable.ShadowButton_android_shadowRadius;
    public static final int ShadowButton_backgroundShadow = R.styleable.ShadowButton_backgroundShadow;
    public static final int ShadowButton_shadowButtonStyle = R.styleable.ShadowButton_shadowButtonStyle;
    public static final int ShadowButton_shadowColors = R.styleable.ShadowButton_shadowColors;
    /**
     * ShadowFrameLayout has a single attribute, so bottom_type is its only index.
     */
    public static final int[] ShadowFrameLayout = R.styleable.ShadowFrameLayout;
    public static final int ShadowFrameLayout_bottom_type = R.styleable.ShadowFrameLayout_bottom_type;
    public static final int[] ShadowTextView = R.styleable.ShadowTextView;
    public static final int ShadowTextView_android_shadowDx = R.styleable.ShadowTextView_android_shadowDx;
    public static final int ShadowTextView_android_shadowDy = R.styleable.ShadowTextView_android_shadowDy;
    public static final int ShadowTextView_android_shadowRadius = R.styleable.ShadowTextView_android_shadowRadius;
    public static final int ShadowTextView_shadowColors = R.styleable.ShadowTextView_shadowColors;
    /**
     * SmartisanBlankView has five attributes: its style, the action background, the empty
     * drawable, and the primary and secondary hints.
     */
    public static final int[] SmartisanBlankView = R.styleable.SmartisanBlankView;
    public static final int SmartisanBlankView_blankStyle = R.styleable.SmartisanBlankView_blankStyle;
    public static final int SmartisanBlankView_emptyActionBackground = R.styleable.SmartisanBlankView_emptyActionBackground;
    public static final int SmartisanBlankView_emptyDrawable = R.styleable.SmartisanBlankView_emptyDrawable;
    public static final int SmartisanBlankView_primaryHint = R.styleable.SmartisanBlankView_primaryHint;
    public static final int SmartisanBlankView_secondaryHint = R.styleable.SmartisanBlankView_secondaryHint;
}
