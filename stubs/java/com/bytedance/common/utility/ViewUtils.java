// Stand-in for the utility library's ViewUtils (not served by Maven Central).
package com.bytedance.common.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ViewUtils {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void showToast(Context context, int iconRes, int textRes) {
        showToastWithIcon(context, iconRes, textRes);
    }

    // The icon stands above the text.
    public static void showToastWithIcon(Context context, int iconRes, int textRes) {
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
