/*
 * Activity base that builds a screen from a content layout and an optional title bar, then
 * restyles it for night mode. onCreate sets the window feature and slide-back, inflates
 * getLayout(), then looks up the root, title-bar and overlay views that the theming code reads.
 * Each onResume compares the configuration's night flag with nightMode and calls refreshTheme only
 * when it changes; refreshTheme then acts by one of three theme modes. Subclasses steer the result
 * through the overridable layout, theme-mode, slideable and background-color hooks.
 */
package com.ss.android.newmedia.activity;

import app.common.core.R;
import com.ss.android.common.util.NightModeHelper;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.ViewUtils;

public class BaseActivity extends SSActivity {
    protected int themeMode;
    private boolean themeChanged = false;
    protected boolean nightMode = false;//是否为夜色模式

    protected View rootView;
    protected ViewGroup titleBar;
    protected TextView titleText;
    protected TextView backButton;
    public TextView rightText;
    protected ProgressBar rightProgress;
    protected View nightOverlay;//用于切换夜色模式的蒙版

    protected int getLayout() {
        return R.layout.fragment_activity;
    }

    protected int getTitleBarLayout() {
        return R.layout.title_bar;
    }

    /**
     * Called by the title bar's back button; by default it behaves like the system back key.
     */
    protected void onPreviousActivityDestroyed2() {
        onBackPressed();
    }

    public TextView getTitleView() {
        return titleText;
    }

    protected void detachPreviousActivity() {
        //这里要在setContentView调用前设置
        this.supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        // Runs after SSActivity.onCreate has turned slide-back off, so isSlideable() decides the
        // final value, which is true unless a subclass overrides it.
        setSlideable(isSlideable());
    }

    protected boolean isSlideable() {
        return true;
    }

    protected void initScreenTracker() {
        themeMode = getThemeMode();
        //只支持模式1和2，其余一律按0处理
        if (themeMode != 1 && themeMode != 2) {
            themeMode = 0;
        }
        rootView = findViewById(R.id.root_view);
        titleBar = (ViewGroup) findViewById(R.id.title_bar);
        nightOverlay = findViewById(R.id.night_mode_overlay);
        // Title bar views are optional; any of these can stay null, and every later use checks for
        // that.
        if (titleBar != null) {
            backButton = (TextView) titleBar.findViewById(R.id.back);
            rightText = (TextView) titleBar.findViewById(R.id.right_text);
            titleText = (TextView) titleBar.findViewById(R.id.title);
            rightProgress = (ProgressBar) titleBar.findViewById(R.id.right_progress);
        }
        if (null != backButton) {
            backButton.setOnClickListener(new TitleBackClickListener(this));
        }
    }

    protected int getThemeMode() {
        return 0;
    }

    /**
     * 主题模式改变时，需要刷新所有UI
     */
    protected void refreshTheme() {
        //模式1：不做任何刷新
        if (themeMode == 1) {
            return;
        }
        //模式2：只通过蒙版切换夜色
        if (themeMode == 2) {
            if (nightOverlay != null) {
                if (nightMode) {
                    nightOverlay.setVisibility(View.VISIBLE);
                } else {
                    nightOverlay.setVisibility(View.GONE);
                }
            }
            return;
        }

        Resources res = getResources();
        //背景颜色
        int bgResId = nightMode ? getNightBackgroundRes() : getDayBackgroundRes();
        if (rootView != null) {
            rootView.setBackgroundColor(getResources().getColor(bgResId));
        }
        applyTitleBarTheme(res);
    }

    protected int getDayBackgroundRes() {
        return R.color.default_window_bg;
    }

    protected int getNightBackgroundRes() {
        return R.color.default_window_bg;
    }

    protected void applyTitleBarTheme(Resources res) {
        int tiltleBarBgRes = R.drawable.bg_titlebar;
        int titleTextColorRes = R.color.title_text_color;
        int btnCommonBgRes = R.drawable.btn_common;
        int btnBackRes = R.drawable.btn_back;

        ColorStateList btnTextColor = res.getColorStateList(R.color.btn_common_text);
        if (titleText != null) {
            titleText.setTextColor(res.getColor(titleTextColorRes));
        }
        if (titleBar != null) {
            titleBar.setBackgroundDrawable(res.getDrawable(tiltleBarBgRes));
        }
        if (backButton != null) {
            backButton.setTextColor(btnTextColor);
            // Clears all compound drawables, then the next call sets only the left back icon.
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            backButton.setCompoundDrawablesWithIntrinsicBounds(res.getDrawable(btnBackRes), null, null, null);
        }
        if (rightText != null) {
            ViewUtils.setBackground(rightText, res.getDrawable(btnCommonBgRes));
            rightText.setTextColor(btnTextColor);
        }
    }

    /**
     * nightMode starts false, so on the first resume with a day configuration no refresh runs and
     * the layout keeps its inflated styling; with a night configuration nightMode flips to true
     * and refreshTheme applies the night look.
     */
    protected void checkNightMode() {
        boolean tmp = NightModeHelper.isNightMode(getResources().getConfiguration());
        if (nightMode != tmp) {
            nightMode = tmp;
            refreshTheme();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detachPreviousActivity();
        try {
            setContentView(getLayout());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        }

        initScreenTracker();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        checkNightMode();
    }

    @Override
    public void setTitle(CharSequence t) {
        if (titleText != null)
            titleText.setText(t);
    }
}
