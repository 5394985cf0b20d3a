/*
 * Shows one drawer row: title, optional subtitle, icon, count badge, loading spinner and alert
 * marker. Child views are looked up in onFinishInflate. This view must therefore come from an
 * inflated layout that defines those ids before any setter is called. bind pushes a full set of
 * row data through the individual setters, and picks the title's maximum width by whether a
 * subtitle is present.
 */
package smartisan.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BHMItemView extends RelativeLayout {
    private View itemLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView countView;
    private ImageView alertView;
    /**
     * Last value given to setCount, kept even when the badge is hidden.
     */
    private String count;
    private TextView subtitleView;
    private ProgressBar progressBar;

    public void bind(String title, int iconId, String count, int countColor, boolean loading, boolean alert,
        String subTitle, int paddingLeft) {
        setTitle(title);
        int maxWidth;
        // A null or empty subtitle picks bhm_list_view_title_max_width, otherwise the
        // subtitle_exists variant; the dimension is resolved to pixels before use.
        if (TextUtils.isEmpty(subTitle)) {
            maxWidth = WidgetDimens.bhm_list_view_title_max_width;
        } else {
            maxWidth = WidgetDimens.bhm_list_view_title_max_width_subtitle_exists;
        }
        setTitleMaxWidth(getResources().getDimensionPixelOffset(maxWidth));
        setIcon(iconId);
        setCount(count);
        setCountColor(countColor);
        setLoading(loading);
        setAlertVisible(alert);
        setSubTitle(subTitle);
        setLeftPadding(paddingLeft);
    }

    public BHMItemView(Context context) {
        super(context);
    }

    public BHMItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BHMItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final String getCount() {
        return count;
    }

    public String getSubTitle() {
        return subtitleView.getText().toString();
    }

    public void setCount(String count) {
        this.count = count;
        boolean isEmpty = TextUtils.isEmpty(count);
        // Null or empty counts hide the badge with GONE and leave its old text in place.
        countView.setVisibility(!isEmpty ? VISIBLE : GONE);
        if (!isEmpty) {
            countView.setText(count);
        }
    }

    /**
     * View.setBackground exists from API 16, hence the target annotation; like setIcon(int), it
     * sets the icon view's background, not its image.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setIcon(Drawable drawable) {
        iconView.setBackground(drawable);
    }

    public void setAlertVisible(boolean flag) {
        alertView.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setCountColor(int color) {
        int resId = DrawableIds.bhm_num_blue_2;
        // 0 selects bhm_num_blue_2, 1 bhm_num_red and 2 bhm_num_grey; any other value keeps the
        // initial bhm_num_blue_2.
        switch (color) {
        case 0:
            resId = DrawableIds.bhm_num_blue_2;
            break;
        case 1:
            resId = DrawableIds.bhm_num_red;
            break;
        case 2:
            resId = DrawableIds.bhm_num_grey;
            break;
        }
        countView.setBackgroundResource(resId);
    }

    public void setCountSelected(boolean isSelected) {
        countView.setSelected(isSelected);
    }

    public void setIcon(int iconId) {
        iconView.setBackgroundResource(iconId);
    }

    public void setLeftPadding(int paddingLeft) {
        // Replaces all four paddings, so top, right and bottom become 0.
        setPadding(paddingLeft, 0, 0, 0);
    }

    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    public void setSubTitle(String subTitle) {
        // Null or empty hides the subtitle with GONE.
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subTitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleMaxWidth(int width) {
        titleView.setMaxWidth(width);
    }

    public void setTitleSelected(boolean isSelected) {
        titleView.setSelected(isSelected);
    }

    /**
     * Runs once the layout's children exist; until then every child view field is null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemLayout = findViewById(WidgetIds.bhm_item_layout);
        titleView = (TextView) findViewById(WidgetIds.title);
        iconView = (ImageView) findViewById(WidgetIds.icon);
        countView = (TextView) findViewById(WidgetIds.count);
        progressBar = (ProgressBar) findViewById(WidgetIds.progress);
        subtitleView = (TextView) findViewById(WidgetIds.subtitle);
        alertView = (ImageView) findViewById(WidgetIds.alert);
    }
}
