/*
 * Placeholder fragment that shows either its content layout or a no-network layout, chosen by
 * CommonUtils.isNetworkAvailable. refreshState runs once views are bound and makes the root catch
 * clicks. setViews lets an owner force the no-network layout. Tapping the retry text calls the
 * registered LoadAgainListener.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.progress_fragment)
public class ProgressFragment extends BaseStatefulFragment {

    @ViewById(R.id.progress_fragment_root)
    View rootView;
    @ViewById(R.id.progress_content_rl)
    RelativeLayout contentLayout;
    @ViewById(R.id.refresh_invalid_network_ll)
    LinearLayout invalidNetworkLayout;
    @ViewById(R.id.refresh_invalid_network_tv)
    TextView invalidNetworkText;

    /**
     * Stays null until setLoadAgainListener is called; retry taps before then do nothing.
     */
    private LoadAgainListener loadAgainListener;

    @AfterViews
    void refreshState() {

        // Exactly one of the two layouts ends up VISIBLE: with a network, content shows and the
        // no-network layout hides; without one, the reverse.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            if (invalidNetworkLayout.getVisibility() == View.VISIBLE) {
                invalidNetworkLayout.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.VISIBLE);

        } else {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
            }
            invalidNetworkLayout.setVisibility(View.VISIBLE);

        }

        // Attaching any listener makes the root clickable, so touches stop here instead of
        // reaching views beneath the fragment.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消耗点击事件
            }
        });
    }

    @Click(R.id.refresh_invalid_network_tv)
    void onLoadAgainClick() {
        //重新刷新界面
        if (loadAgainListener != null) {
            loadAgainListener.onLoadAgain();
        }
    }

    public void setLoadAgainListener(LoadAgainListener l) {
        loadAgainListener = l;
    }

    //设置布局
    public void setViews(boolean b) {
        // setViews(false) always shows the no-network layout. setViews(true) shows content only
        // while the network is up; for example, true while offline still gives the no-network
        // layout.
        if (!b || !CommonUtils.isNetworkAvailable(getActivity())) {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
            }
            invalidNetworkLayout.setVisibility(View.VISIBLE);

        } else {
            if (invalidNetworkLayout.getVisibility() == View.VISIBLE) {
                invalidNetworkLayout.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback a host registers to redo its load when the retry text is tapped.
     */
    public interface LoadAgainListener {

        void onLoadAgain();

    }


}
