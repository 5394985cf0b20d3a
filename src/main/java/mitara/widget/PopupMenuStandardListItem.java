/*
 * Builds one popup menu row from an inflated layout holding an icon, a title and a selection mark.
 * Setting or clearing the icon also toggles its visibility and moves the title's left margin, so
 * text lines up whether or not an icon is shown. The selection mark's visibility is the only
 * record of the checked state, and accessibility reads it back from there.
 */
package mitara.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PopupMenuStandardListItem extends RelativeLayout {
    private ImageView mMenuIcon;
    private ImageView mSelectedIcon;
    private TextView mMenuTitle;

    public PopupMenuStandardListItem(Context context) {
        this(context, null);
    }

    public PopupMenuStandardListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupMenuStandardListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final View root = LayoutInflater.from(context).inflate(R.layout.popup_menu_standard_list_item, this, true);
        mMenuIcon = (ImageView) root.findViewById(R.id.menu_icon);
        mSelectedIcon = (ImageView) root.findViewById(R.id.menu_selected);
        mMenuTitle = (TextView) root.findViewById(R.id.menu_title);
    }

    public void setMenuIcon(int resID) {
        Drawable draw = getResources().getDrawable(resID);
        setMenuIcon(draw);
    }

    /**
     * A null drawable hides the icon with GONE so it takes no space, and the title margin is
     * adjusted to match.
     */
    public void setMenuIcon(Drawable drawable) {
        mMenuIcon.setImageDrawable(drawable);
        int visibility = (drawable != null) ? View.VISIBLE : View.GONE;
        mMenuIcon.setVisibility(visibility);
        adjustMenuTitleMargin( (drawable != null) );
    }

    /**
     * The title gets the standard left margin only when there is no icon; with an icon the margin
     * is 0. Nothing changes if the title has no layout params yet.
     */
    public void adjustMenuTitleMargin(boolean hasMenuIcon) {
        int marginStart =  getResources().getDimensionPixelSize(R.dimen.popup_list_title_left_margin);
        if (hasMenuIcon) {
            marginStart = 0;
        }
        LayoutParams params = (LayoutParams) mMenuTitle.getLayoutParams();
        if (null != params) {
            params.leftMargin = marginStart;
            mMenuTitle.setLayoutParams(params);
        }
    }

    public ImageView getIconView() {
        return mMenuIcon;
    }

    public void setMenuTitle(int resID) {
        setMenuTitle(getResources().getString(resID));
    }

    public void setMenuTitle(CharSequence title) {
        mMenuTitle.setText(title);
    }

   /**
    * Checked state is stored only as the mark's visibility: VISIBLE for checked, GONE otherwise.
    */
   public void setChecked(boolean checked) {
        mSelectedIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public boolean isChecked() {
        return mSelectedIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(PopupMenuStandardListItem.class.getName());
        info.setCheckable(true);
        info.setChecked(isChecked());
    }
}
