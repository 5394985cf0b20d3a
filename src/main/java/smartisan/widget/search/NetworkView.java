/*
 * Switches between a loading indicator and a refresh area according to a status code. The child
 * views are found in onFinishInflate, so this view is meant to be inflated from XML with children
 * that carry these ids. Before inflation the getters return null and setStatus cannot run.
 */
package smartisan.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import smartisan.widget.WidgetIds;

public class NetworkView extends RelativeLayout {
    private View refreshBtn;
    private View progressView;
    private View refreshLayout;
    /**
     * Holds the last value passed to setStatus, and is 0 until then.
     */
    private int status = 0;

    public NetworkView(Context context) {
        super(context);
    }

    public NetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getProgressView() {
        return this.progressView;
    }

    public View getRefreshBtn() {
        return this.refreshBtn;
    }

    public View getRefreshLayout() {
        return this.refreshLayout;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.refreshBtn = findViewById(WidgetIds.refresh_btn);
        this.refreshLayout = findViewById(WidgetIds.refresh_layout);
        this.progressView = findViewById(WidgetIds.progress_view);
    }

    /**
     * Requires onFinishInflate to have run, because both child views are dereferenced here. Status
     * 1 shows the progress view and hides the refresh layout; any other value, such as 0 or 2,
     * does the reverse. The value is stored exactly as given.
     */
    public void setStatus(int loadingStatus) {
        this.status = loadingStatus;
        switch (loadingStatus) {
            case 1:
                this.refreshLayout.setVisibility(GONE);
                this.progressView.setVisibility(VISIBLE);
                return;
            default:
                this.refreshLayout.setVisibility(VISIBLE);
                this.progressView.setVisibility(GONE);
                return;
        }
    }
}
