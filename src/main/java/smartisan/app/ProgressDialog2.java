/*
 * Runs a progress dialog whose views exist only after onCreate. Before creation, each setter parks
 * its value in a pending field; after creation, it writes straight to a view. onCreate inflates
 * the layout and finds the views. It then replays any pending title, indicator drawable and
 * message through the same setters, and finally installs the content in a title-less window with a
 * transparent background.
 */
package smartisan.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import smartisan.widget.LayoutRes2;
import smartisan.widget.WidgetIds;

/**
 * A dialog showing an indeterminate progress indicator with an optional
 * title and message. Values set before the dialog is created are applied
 * in {@link #onCreate(Bundle)}.
 */
public class ProgressDialog2 extends Dialog {
    /**
     * Assigned only in onCreate, so every setter uses it as the marker that the views exist.
     */
    private ProgressBar progressBar;
    private TextView messageView;

    private TextView titleView;

    private Context context;

    /**
     * Values set before onCreate; null means nothing was set, so a null passed before creation is
     * dropped.
     */
    private CharSequence pendingMessage;
    private CharSequence pendingTitle;

    private Drawable pendingDrawable;

    /**
     * Creates a dialog with an indeterminate progress bar.
     */
    public ProgressDialog2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(context).inflate(
                LayoutRes2.smartisan_progress_dialog,
                null);
        titleView = (TextView) rootView.findViewById(WidgetIds.progress_dialog_title);
        progressBar = (ProgressBar) rootView.findViewById(WidgetIds.progress);
        messageView = (TextView) rootView.findViewById(WidgetIds.message);
        // The bar is forced into indeterminate mode before any pending drawable is applied.
        progressBar.setIndeterminate(true);
        // At this point progressBar is non-null, so these setters take their direct branch instead
        // of storing again.
        if (pendingTitle != null) {
            setTitle(pendingTitle);
        }

        if (pendingDrawable != null) {
            setIndeterminateDrawable(pendingDrawable);
        }

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        // requestFeature has to run before content is set on the window, which is why it precedes
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_ALT_FOCUSABLE_IM is passed as both value and mask, so only that bit of the window
        // flags changes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setContentView(rootView);
        // Transparent window background so only the inflated layout's drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource to text with the constructor's context and goes through the
        // CharSequence path, so it is deferred too before onCreate.
        setTitle(context.getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Title and message views keep their layout visibility until a value arrives, then become
        // VISIBLE; nothing here hides them again.
        if (progressBar != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            pendingTitle = title;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(d);
        } else {
            pendingDrawable = d;
        }
    }

    public void setIndeterminateDrawableResource(int resId) {
        setIndeterminateDrawable(context.getResources().getDrawable(resId));
    }

    /**
     * Sets the message to be displayed in the dialog.
     */
    public void setMessage(CharSequence message) {
        if (progressBar!= null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            pendingMessage = message;
        }
    }

    public void setMessage(int resourceId) {
        setMessage(context.getText(resourceId));
    }
}
