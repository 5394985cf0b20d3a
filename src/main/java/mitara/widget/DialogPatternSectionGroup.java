/*
 * Vertical section with a primary title, a subtitle and a message inflated from one layout, each
 * shown only when it has text. The constructor inflates, binds the three TextViews, then feeds the
 * XML attribute strings through the CharSequence setters. Every int overload resolves a string and
 * delegates, so each field's visibility is worked out in a single setter.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogPatternSectionGroup extends LinearLayout {
    private TextView mPrimaryTitle;
    private TextView mSubtitle;
    private TextView mMessage;

    public DialogPatternSectionGroup(Context context) {
        this(context, null);
    }

    public DialogPatternSectionGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogPatternSectionGroup(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dlg_pattern_section_group_layout, this);

        mPrimaryTitle = (TextView) layout.findViewById(R.id.section_primary_title);
        mSubtitle = (TextView) layout.findViewById(R.id.section_subtitle);
        mMessage = (TextView) layout.findViewById(R.id.section_message);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DialogPatternSectionGroup, style, 0);
        // A missing attribute gives null, which the setter turns into a GONE line.
        String primaryTitle = a.getString(R.styleable.DialogPatternSectionGroup_section_primary_title);
        setPrimaryTitle(primaryTitle);
        String subtitle = a.getString(R.styleable.DialogPatternSectionGroup_section_subtitle);
        setSubtitle(subtitle);
        String message = a.getString(R.styleable.DialogPatternSectionGroup_section_message);
        setMessage(message);
        a.recycle();
    }

    public void setPrimaryTitle(int resId) {
        setPrimaryTitle(getResources().getString(resId));
    }

    public void setPrimaryTitle(CharSequence text) {
        mPrimaryTitle.setText(text);

        // GONE rather than INVISIBLE frees the space, so e.g. a section with only a message shows
        // no blank title rows; an empty string is treated like null.
        int visible = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        mPrimaryTitle.setVisibility(visible);
    }

    public void setSubtitle(int resId) {
        setSubtitle(getResources().getString(resId));
    }

    public void setSubtitle(CharSequence text) {
        mSubtitle.setText(text);

        int visible = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        mSubtitle.setVisibility(visible);
    }

    public void setMessage(int resId) {
        setMessage(getResources().getString(resId));
    }

    public void setMessage(CharSequence text) {
        mMessage.setText(text);

        int visible = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        mMessage.setVisibility(visible);
    }
}
