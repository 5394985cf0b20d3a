/*
 * Horizontal row that inflates an icon, a title and a summary into itself and fills them from XML
 * attributes or from setters. The constructor inflates first, so mIcon, mTitle and mSummary exist
 * before the attribute values are pushed through the same setters. Each int overload resolves a
 * resource and hands it to its Drawable or CharSequence form.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogPatternAppInfoLayout extends LinearLayout{
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mSummary;

    public DialogPatternAppInfoLayout(Context context) {
        this(context, null);
    }

    public DialogPatternAppInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogPatternAppInfoLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views here, and inflate then returns this
        // group, so the lookups below search its new children.
        View infoLayout = inflater.inflate(R.layout.dlg_pattern_app_info_layout, this);

        mIcon = (ImageView) infoLayout.findViewById(R.id.app_info_icon);
        mTitle = (TextView) infoLayout.findViewById(R.id.app_info_title);
        mSummary = (TextView) infoLayout.findViewById(R.id.app_info_summary);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DialogPatternAppInfoLayout, style, 0);
        String title = a.getString(R.styleable.DialogPatternAppInfoLayout_appInfoTitle);
        // A missing title or summary attribute gives null, which setText shows as empty text; the
        // view stays visible.
        setTitle(title);
        String summary = a.getString(R.styleable.DialogPatternAppInfoLayout_appInfoSummary);
        setSummary(summary);
        Drawable icon = a.getDrawable(R.styleable.DialogPatternAppInfoLayout_appInfoIcon);
        // The icon is set only when the attribute is present, so otherwise the drawable from the
        // inflated layout stays.
        if (icon != null) {
            setIcon(icon);
        }
        a.recycle();
    }

    /**
     * An unknown resId makes getDrawable throw Resources.NotFoundException.
     */
    public void setIcon(int resId) {
        Resources resources = getResources();
        Drawable icon = resources.getDrawable(resId);
        setIcon(icon);
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }


    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        Resources resources = getResources();
        String title = resources.getString(resId);
        setTitle(title);
    }

    public void setSummary(CharSequence summary) {
        mSummary.setText(summary);
    }

    public void setSummary(int resId) {
        Resources resources = getResources();
        String summary = resources.getString(resId);
        setSummary(summary);
    }
}
