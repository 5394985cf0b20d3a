package smartisan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * List row with a title and a check mark. Its background follows its place in the group.
 */
public class ListContentItemCheck extends CheckedTextView {

    public ListContentItemCheck(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(getResources().getDimensionPixelOffset(WidgetDimens.list_item_min_height));
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listChoiceIndicatorSingle});
        setCheckMarkDrawable(a.getDrawable(0));
        a.recycle();
    }

    public void setTitle(String title) {
        setText(title);
    }

    /**
     * 1 a single row, 2 the first row, 3 a middle row, 4 the last row.
     */
    public void setBackgroundStyle(int style) {
        switch (style) {
            case 2:
                setBackgroundResource(DrawableIds.group_list_item_bg_top);
                break;
            case 3:
                setBackgroundResource(DrawableIds.group_list_item_bg_mid);
                break;
            case 4:
                setBackgroundResource(DrawableIds.group_list_item_bg_bottom);
                break;
            default:
                setBackgroundResource(DrawableIds.group_list_item_bg_single);
                break;
        }
    }
}
