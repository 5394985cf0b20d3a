// Stand-in for the app framework's MVP activity base (not served by Maven Central): content set on it passes through wrapContentView.
package com.bytedance.article.baseapp.app;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class SSMvpActivity<P> extends AppCompatActivity {
    /** Read by the slide-back finish, which does not go back while it is set; nothing here sets it. */
    public boolean contentFixDisabled;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContentView(view));
    }

    protected View wrapContentView(View view) {
        return view;
    }
}
