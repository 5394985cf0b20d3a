/*
 * A vertical LinearLayout that inflates a blank-state layout and sets up its image, two hint texts
 * and action button from XML attributes. blankStyle 0 keeps the large image; 1 shrinks it; 2 also
 * drops the image's top margin and shows the action button with an optional custom background. The
 * getters expose the child views so callers can change text, images or click handling.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartisanBlankView extends LinearLayout {

    private ImageView imageView;
    private TextView primaryHintView, secondaryHintView, actionButton;

    public SmartisanBlankView(Context context) {
        this(context, null);
    }

    public SmartisanBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartisanBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search its inflated children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.blank_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        imageView = view.findViewById(WidgetIds.empty_image);
        primaryHintView = view.findViewById(WidgetIds.empty_primary_hint);
        secondaryHintView = view.findViewById(WidgetIds.empty_secondary_hint);
        actionButton = view.findViewById(WidgetIds.empty_action_btn);
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetStyleables.SmartisanBlankView);
        try {
            String primaryHint = a.getString(WidgetStyleables.SmartisanBlankView_primaryHint);
            // Empty or missing hints keep whatever text the inflated layout has.
            if (!TextUtils.isEmpty(primaryHint)) {
                primaryHintView.setText(primaryHint);
            }
            String secondaryHint = a.getString(WidgetStyleables.SmartisanBlankView_secondaryHint);
            if (!TextUtils.isEmpty(secondaryHint)) {
                secondaryHintView.setText(secondaryHint);
            }
            int style = a.getInt(WidgetStyleables.SmartisanBlankView_blankStyle, 0);
            // The image LayoutParams are cast to this LinearLayout's params, which holds because
            // the image is a direct child.
            if (style == 1 || style == 2) {
                LayoutParams params = (LayoutParams) imageView.getLayoutParams();
                params.width = context.getResources().getDimensionPixelOffset(WidgetDimens.small_blank_image_size);
                params.height = context.getResources().getDimensionPixelOffset(WidgetDimens.small_blank_image_size);
                if (style == 2) {
                    params.topMargin = 0;
                }
                imageView.setLayoutParams(params);
            }
            // Style 0 defaults to the large icon and styles 1 and 2 to the small one; an
            // emptyDrawable attribute overrides either.
            int defaultRes = style == 0 ? DrawableIds.blank_icon_large : DrawableIds.blank_icon_small;
            int emptyImageRes = a.getResourceId(WidgetStyleables.SmartisanBlankView_emptyDrawable, defaultRes);
            if (emptyImageRes >= 0) {
                imageView.setImageResource(emptyImageRes);
            }

            int defaultMargin = getContext().getResources().getDimensionPixelSize(WidgetDimens.blank_view_vertical_margin);

            // Style 2 shows the action button with no bottom margin. Its background is replaced
            // only when emptyActionBackground is given, with -1 marking absence.
            if (style == 2) {
                actionButton.setVisibility(View.VISIBLE);
                LayoutParams params = (LayoutParams) actionButton.getLayoutParams();
                params.bottomMargin = 0;
                actionButton.setLayoutParams(params);
                int actionBgRes = a.getResourceId(WidgetStyleables.SmartisanBlankView_emptyActionBackground, -1);
                if (actionBgRes >= 0) {
                    actionButton.setBackgroundResource(actionBgRes);
                }
            } else {
                // For styles other than 2, the bottom spacing sits on the secondary hint, and the
                // action button keeps the visibility set in the layout.
                LayoutParams params = (LayoutParams) secondaryHintView.getLayoutParams();
                params.bottomMargin = defaultMargin;
                secondaryHintView.setLayoutParams(params);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a cast or lookup above throws.
            a.recycle();
        }
    }

    public TextView getActionButton() {
        return actionButton;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getPrimaryHintView() {
        return primaryHintView;
    }

    public TextView getSecondaryHintView() {
        return secondaryHintView;
    }
}
