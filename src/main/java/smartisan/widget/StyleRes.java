package smartisan.widget;

/**
 * Style resource ids of the widget dialogs and small buttons, as aapt declares them in R.style.
 */
public final class StyleRes {
    public static final int BHMDialog = R.style.BHMDialog;
    public static final int MenuDialogTheme = R.style.MenuDialogTheme;
    public static final int SmallButton_Filter = R.style.SmallButton_Filter;
    public static final int SmallButton_Standard = R.style.SmallButton_Standard;
}
