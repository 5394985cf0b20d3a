/*
 * Activity base that adds slide-back, per-launch enter and exit animations, theme resolution and a
 * lazily created popup for events. onCreate reads the transition flags from the launching Intent
 * and plays the enter animation, while finish plays the matching exit animation; both are skipped
 * when the caller asks to delay them. Framework calls to overridePendingTransition are swallowed,
 * so animations come only from ActivityTransition or superOverridePendingTransition.
 */
package com.ss.android.newmedia.activity;

import com.ss.android.common.util.NightModeHelper;
import app.common.core.theme.ThemeConfig;
import app.common.core.theme.ThemeResolver;
import app.ui.anim.ActivityTransition;
import app.ui.anim.PopupToast;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.article.baseapp.app.slideback.AbsSlideBackActivity;
import com.bytedance.common.utility.PluginManager;

public class SSActivity extends AbsSlideBackActivity implements PluginManager, ThemeConfig.ThemeListener {

    private PopupToast tracker;

    protected int transitionType = 0;
    protected boolean delayOverrideTransition = false;

    private int originTheme = -1;
    private int themeResId = -1;

    /**
     * The popup is built on the first event and reused; onDestroy cancels it only if it was ever
     * created.
     */
    private void ensureTracker() {
        if (tracker == null) {
            tracker = new PopupToast(this);
        }
    }

    @Override
    public void trackEvent(int event, String category) {
        // Events that arrive after the activity is no longer alive are dropped before any popup is
        // created.
        if (!isAlive()) {
            return;
        }
        ensureTracker();
        tracker.show(event, category);
    }

    public void superOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        //有意忽略，转场动画只通过superOverridePendingTransition设置
    }

    @Override
    public void finish() {
        super.finish();
        if (!delayOverrideTransition) {
            ActivityTransition.applyTransitionOut(this, transitionType);
        }
    }

    @Override
    public int getOriginTheme() {
        return this.originTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turned off before super.onCreate runs; subclasses such as BaseActivity set it again
        // afterwards.
        setSlideable(false);
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        delayOverrideTransition = i.getBooleanExtra("delay_override_activity_trans", false);
        // A value a subclass sets before onCreate wins, and the Intent's type is used only while
        // the field is still 0. For example, a preset of 3 ignores an extra of 5.
        if (transitionType == 0) {
            transitionType = i.getIntExtra("activity_trans_type", 0);
        }

        if (!delayOverrideTransition) {
            ActivityTransition.applyTransitionIn(this, transitionType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tracker != null) {
            tracker.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean nightMode = NightModeHelper.isNightMode(getResources().getConfiguration());
        super.setStatusBarMode(nightMode);
    }

    @Override
    public void setTheme(int resid) {
        if (!ThemeConfig.isThemeSwitchEnabled()) {
            super.setTheme(resid);
            return;
        }

        // Negative ids are ignored, which keeps -1 free as the unset marker; the first accepted id
        // stays as originTheme, and later calls change only themeResId.
        if (resid < 0) {
            return;
        }
        if (this.originTheme == -1) {
            this.originTheme = resid;
        }
        this.themeResId = ThemeResolver.resolve(resid);
        super.setTheme(themeResId);
    }

    @Override
    public void trackEventWithArgs(int event, String category, int eventId, int dur) {
        if (!isAlive()) {
            return;
        }
        ensureTracker();
        tracker.show(event, category, eventId, dur);
    }
}
