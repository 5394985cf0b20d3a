/*
 * Shows an optional icon and message in a centred dialog that can't be focused or touched, then
 * closes it after a delay through a Handler-posted DismissRunnable. Each show removes the pending
 * dismiss and hides any dialog already showing, so only one timer is live at a time. cancel() is
 * final: afterwards show and dismiss both do nothing.
 */
package app.ui.anim;

import app.res3.IdRes2;
import app.res3.LayoutRes2;
import app.res3.StyleRes;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;

@Deprecated
public class PopupToast {

    Dialog dialog;
    View contentView;

    TextView textView;
    ImageView iconView;

    boolean cancelled = false;

    /**
     * new Handler() binds to the looper of the constructing thread, so the toast must be built on
     * a looper thread, and the dismiss task runs there.
     */
    final Handler handler = new Handler();
    final Runnable dismissTask = new DismissRunnable(this);

    public PopupToast(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // This custom layout contains TextView and ImageView
        // that will be used for toast
        dialog = new Dialog(context, StyleRes.popuptoast_dialog);
        // Any failure while inflating or setting up the window is swallowed, which leaves the
        // dialog without this content.
        try {
            contentView = inflater.inflate(LayoutRes2.popup_toast, null);

            iconView = (ImageView) contentView.findViewById(IdRes2.icon);
            textView = (TextView) contentView.findViewById(IdRes2.text);

            dialog.setContentView(contentView);
            // Together these flags let touches and focus pass to the window beneath the toast.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Throwable e) {
        }
    }

    /**
     * Show the view for 3500 ms.
     */
    public void show(int iconResId, String message) {
        showInternal(null, iconResId, 0, message, 3500, Gravity.CENTER);
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     * You do not normally have to call this.  Normally view will disappear on its own
     * after the appropriate duration.
     */
    public void cancel() {
        if (cancelled)
            return;

        // The pending dismiss is removed and dismiss() is called before cancelled is set, because
        // dismiss() returns early once cancelled is true.
        handler.removeCallbacks(dismissTask);
        dismiss();

        cancelled = true;
    }

    public void show(int iconResId, String message, int duration, int gravity) {
        showInternal(null, iconResId, 0, message, duration, gravity);
    }

    private void showInternal(View v, int iconResId, int messageRes, String message, int duration, int gravity) {
        // A zero or negative duration shows nothing.
        if (cancelled || duration <= 0)
            return;
        boolean valid = false;
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
            valid = true;
        } else {
            iconView.setVisibility(View.GONE);
        }
        // A message resource wins over the string. If only an icon is given, the text view keeps
        // whatever text it had before; with no icon and no text, nothing is shown.
        if (messageRes > 0) {
            textView.setText(messageRes);
            valid = true;
        } else if (!StringUtils.isEmpty(message)) {
            textView.setText(message);
            valid = true;
        }

        if (!valid)
            return;

        // Removing the earlier timer first stops it from closing this new toast early.
        handler.removeCallbacks(dismissTask);
        dismiss();

        try {
            dialog.getWindow().setGravity(gravity);
            dialog.show();
            // For example, show(icon, "Saved") posts the dismiss to run 3500 ms after the dialog
            // is shown.
            handler.postDelayed(dismissTask, duration);
        } catch (Exception e) {
        }

    }


    public void dismiss() {
        // After cancel this is a no-op, so a dismiss that was already queued does nothing.
        if (cancelled)
            return;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
