/*
 * Hosts a web-browsing fragment and styles the surrounding title bar, back and close buttons,
 * status bar and orientation from launch-intent extras. initScreenTracker reads the intent,
 * applies the back-button styles, finishes at once when the url is invalid, and otherwise packs
 * the options into a Bundle and adds or replaces the fragment under a fixed tag. The fragment is
 * held only through fragmentRef, a weak reference, and getWebView, reload, handleBack, openUrl and
 * refreshTheme all go through it, doing nothing or falling back when it is absent. A back press
 * steps back in the web view's history unless history is disabled or a slide-back already
 * finished, in which case the activity finishes. The status-bar extras are stored before
 * super.onCreate runs, so getImmersedStatusBarConfig already has them during base creation.
 */
package com.ss.android.newmedia.activity.browser;

import app.screen.model.ScreenRecord;
import app.registry.store.ClassRegistry;
import app.registry.store.ServiceLocator;
import app.base.net.util.url.UrlUtils;
import app.common.EventSender;
import app.res3.ColorRes;
import app.res3.DrawableRes;
import app.res3.IdRes2;
import app.res3.LayoutRes2;
import app.res3.ResourceIds;
import app.ui.anim.TransitionHook;
import app.ui.anim.TransitionTag;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.ViewUtils;
import com.bytedance.common.utility.clipboard.ClipboardUtils;
import com.bytedance.article.baseapp.app.slideback.SlideFrameProvider;
import com.ss.android.common.util.StatusBarHelper;
import com.ss.android.newmedia.activity.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BrowserActivity extends com.ss.android.newmedia.activity.BaseActivity implements TransitionHook, SlideFrameProvider, TransitionTag, BrowserStyleController {
	/**
	 * Its left compound drawable is the back icon, which setBackBtnIconStyle replaces and
	 * setBackBtnColorStyle tints in place.
	 */
	private TextView backBtn;
	private RelativeLayout btnsContainer;
	private View titleBarShadow;
    /**
     * Hidden by the close and down_arrow icon styles and by every back-button position except
     * top_left; onBackPressed schedules BackArrowRunnable whenever it is not visible.
     */
    ImageView closeAllBtn;
	/**
	 * When true, back finishes the activity instead of stepping back in web history; set from an
	 * extra or by the close and down_arrow icon styles.
	 */
	private boolean disableHistory = false;
	private boolean useSwipe = false;
	/**
	 * On API 23 and above, "black" selects light status-bar icons and "white" dark ones; any other
	 * value leaves the builder default.
	 */
	private String statusBarColor;
	private ImageView titleIcon;
	private boolean showIcon = false;
	private int titleIconRes;
    private String titleIconName;

	/**
	 * Null until initScreenTracker assigns it, and its referent may be null or collected, so every
	 * reader checks both levels.
	 */
	protected WeakReference<BrowserHost> fragmentRef;

	protected String title = "";
	/**
	 * Together with useSwipe, decides isSlideable: values 1 and 2 enable sliding, any other value
	 * leaves it to useSwipe.
	 */
	private int swipeMode = 0;
	/**
	 * 0 means sensor, 1 portrait, 2 landscape, as mapped in setOrientation; forced to 0 when a
	 * positive ad_id is present.
	 */
	private int orientation = 1;
	private boolean showLoadAnim = true;
	/**
	 * Reset to all four buttons on each initScreenTracker call, and replaced wholesale (not
	 * copied) by setBrowserOpBtnVisible.
	 */
	List<BrowserOpButton> opBtns;
	
	private String screenName;
	private String screenContext;
	private boolean immersiveStatusBar;
	/**
	 * Set only by BrowserSlideFinishListener; once true, back finishes the activity without
	 * consulting web history.
	 */
	boolean slideFinished = false;
	private boolean hideMore = false;
	/**
	 * "white" or "black", defaulting to "black" in initScreenTracker; refreshTheme re-applies it
	 * after it swaps the drawables.
	 */
	String backBtnColor;
	String backBtnIcon;
	private String statusBarBackground;
	String backBtnPosition;
	/**
	 * Forced to true whenever the immersive status bar is on, regardless of the extra.
	 */
	private boolean hideBar;

    /**
     * Returns null when no fragment was created, it was collected, or it reports itself inactive.
     */
    final WebView getWebView() {
        if (fragmentRef != null) {
            BrowserHost browserHost = fragmentRef.get();
            if (browserHost != null && browserHost.isActive()) {
                return browserHost.getWebView();
            }
        }
        return null;
    }

    /**
     * Only hosts that also implement BrowserFragmentControl take part; with any other host, or
     * none, this does nothing.
     */
    final void handleBack() {
		BrowserHost fragment = fragmentRef != null ? fragmentRef.get() : null;
        if (fragment instanceof BrowserFragmentControl) {
            ((BrowserFragmentControl) fragment).handleBack();
        }
	}
	
	/**
	 * False when there is no fragment or it does not implement BrowserFragmentControl, so callers
	 * treat both cases as "nothing to go back to".
	 */
	final boolean canGoBackInFragment() {
		BrowserHost fragment = fragmentRef != null ? fragmentRef.get() : null;
        return fragment instanceof BrowserFragmentControl && ((BrowserFragmentControl) fragment).canGoBack();
	}

    /**
     * Silently skipped when the fragment is missing or inactive, matching getWebView.
     */
    final void reload() {
        if (fragmentRef != null) {
            BrowserHost browserHost = fragmentRef.get();
            if (browserHost != null && browserHost.isActive()) {
                browserHost.reload();
            }
        }
    }

    /**
     * Null when no app.common.BrowserHost is registered. Subclasses may supply their own host.
     */
    protected BrowserHost getBrowserFragment() {
        app.common.BrowserHost service = ClassRegistry.get(app.common.BrowserHost.class);
        return service != null ? service.getBrowserFragment() : null;
    }

    @Override
    protected StatusBarHelper.Builder getImmersedStatusBarConfig() {
        // Immersive mode lays content under the status bar with a mask colour. Without it, the
        // background extra only counts on API 23 and above: "black" or "white" picks that colour,
        // while any other value, such as "red" on API 26, sets no colour at all. An empty extra,
        // or an API below 23, falls back to white.
        StatusBarHelper.Builder builder = new StatusBarHelper.Builder();
        if(immersiveStatusBar) {
            builder.setFitsSystemWindows(false);
            builder.setColor(ColorRes.status_bar_color_mask);
        }
        if(!StringUtils.isEmpty(statusBarColor) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if("black".equals(statusBarColor)) {
                builder.setLightIcons(true);
            }else if("white".equals(statusBarColor)) {
                builder.setLightIcons(false);
            }
        }

        if(!immersiveStatusBar) {
            if(!StringUtils.isEmpty(statusBarBackground) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if("black".equals(statusBarBackground)) {
                    builder.setColor(ColorRes.status_bar_color_black);
                }else if("white".equals(statusBarBackground)) {
                    builder.setColor(ColorRes.status_bar_color_white);
                }
            }else {
                builder.setColor(ColorRes.status_bar_color_white);
            }
        }
        return builder;
    }

    @Override
    protected final int getLayout() {
		return LayoutRes2.browser_activity;
	}

    @Override
    protected String getScreenName() {
		return screenName;
	}
	
	/**
	 * Each entry pairs a view id, a tracking key and a label resource; the constructor takes them
	 * as (id, key, label), which differs from the field order.
	 */
	public static enum BrowserOpButton {
		REFRESH(IdRes2.refresh, "refresh", ResourceIds.browser_popup_menu_refresh),
		COPYLINK(IdRes2.copylink, "copylink", ResourceIds.browser_popup_menu_copy_link),
		OPEN_WITH_BROWSER(IdRes2.openwithbrowser, "openwithbrowser", ResourceIds.browser_popup_menu_open_with_browser),
		SHARE(IdRes2.share_page, "share", ResourceIds.browser_popup_menu_share);
		
		
		public int iconRes;
		public int labelRes;
		public String trackKey;
		
		private BrowserOpButton(int iconRes, String trackKey, int labelRes) {
			this.iconRes = iconRes;
			this.trackKey = trackKey;
			this.labelRes = labelRes;
		}
	}
	
	/**
	 * Reads the swipe extras here as well as in initScreenTracker, so isSlideable reflects the
	 * intent whichever runs first.
	 */
	@Override
	protected void detachPreviousActivity() {
		super.detachPreviousActivity();
        if(getIntent() != null) {
            useSwipe = getIntent().getBooleanExtra("use_swipe", false);
            swipeMode = getIntent().getIntExtra("swipe_mode", 0);
        }
	}

	/**
	 * Re-applies the icon straight from backBtnIcon, skipping the history and close-button side
	 * effects of setBackBtnIconStyle. The colour style comes after the drawables are replaced,
	 * because it tints whatever drawable is current.
	 */
	@Override
	protected void refreshTheme() {
		super.refreshTheme();
		if ("back_arrow".equals(backBtnIcon)) {
            this.backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.leftbackicon_selector, 0, 0, 0);
		}else if("close".equals(backBtnIcon)){
			this.backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.title_bar_close_selector, 0, 0, 0);
		}else if("down_arrow".equals(backBtnIcon)) {
            this.backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.black_down_arrow_selector, 0, 0, 0);
		}
        this.closeAllBtn.setImageDrawable(this.getResources().getDrawable(DrawableRes.title_bar_close_selector));

        if (themeMode == 0 && titleBar != null) {
            titleBar.setBackgroundColor(this.getResources().getColor(ColorRes.browser_title_bar));
        }
		setBackBtnColorStyle(backBtnColor);
        // Tells the loaded page the mode through a javascript: url: 0 for night mode, 1 for day
        // mode.
        String callback = "javascript:TouTiao.setDayMode(" + (nightMode ? 0 : 1) + ")";
        BrowserHost fragment = fragmentRef != null ? fragmentRef.get() : null;
        if (fragment != null) {
            fragment.loadUrl(callback);
        }
        if(!hideBar) {
            this.applyTitleBarTheme(this.getResources());
        }
		
		// getIdentifier returns 0 when no drawable has that name, so an unknown name leaves the
		// current icon untouched.
		if(!StringUtils.isEmpty(titleIconName)) {
            titleIconRes = this.getResources().getIdentifier(titleIconName, "drawable", getPackageName());
            if(titleIconRes > 0) {
                titleIcon.setImageDrawable(this.getResources().getDrawable(titleIconRes));
            }
		}
	}



	@Override
	protected boolean isSlideable() {
		return useSwipe || swipeMode == 1 || swipeMode ==2;
	}
	

	/**
	 * With history enabled and no finished slide, the web view steps back if it can. When there is
	 * no web view or no history left, the activity finishes. BackArrowRunnable is posted 300 ms
	 * later on each such press while the close button is hidden, even when this press finishes the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
        if (disableHistory || slideFinished)
        {
            onPreviousActivityDestroyed2();
        }
        else
        {
            if (this.closeAllBtn.getVisibility() != View.VISIBLE)
            {
                this.closeAllBtn.postDelayed(new BackArrowRunnable(this), 300L);
            }
        	WebView webView = this.getWebView();
        	if (webView != null && webView.canGoBack()) {
        		 webView.goBack();
        	}else {
        		onPreviousActivityDestroyed2();
        	}
        }
	}

	@Override  
    protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, as do the status-bar fields below, so they are in place
		// during base creation.
		disableActionBarFix();
		
		// Immersive mode needs both the extra and helper support; either one false leaves it off.
		immersiveStatusBar = this.getIntent().getBooleanExtra("hide_status_bar", false) && StatusBarHelper.isSupported();
		statusBarBackground = this.getIntent().getStringExtra("status_bar_background");
		statusBarColor = this.getIntent().getStringExtra("status_bar_color");
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard
	        // opens.
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}
    }
	
	@Override
	public void setBackBtnColorStyle(String colorStyle) {
		// An empty style is ignored and not recorded; any non-empty value is recorded even when it
		// is neither "white" nor "black" and so applies no tint.
		if(StringUtils.isEmpty(colorStyle)) {
			return;
		}

		// Index 0 is the left compound drawable; it is null when no left icon is set, and then
		// only the close button is tinted.
		Drawable drawable = backBtn.getCompoundDrawables()[0];
		if (drawable != null) {
			if ("white".equals(colorStyle)) {
				drawable.setColorFilter(getResources().getColor(ColorRes.ssxinxian11), PorterDuff.Mode.SRC_IN);
			}else if ("black".equals(colorStyle)) {
				drawable.setColorFilter(getResources().getColor(ColorRes.ssxinmian5), PorterDuff.Mode.SRC_IN);
			}
			backBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}

		drawable = closeAllBtn.getDrawable();
        if (drawable != null) {
            if ("white".equals(colorStyle)) {
                drawable.setColorFilter(getResources().getColor(ColorRes.ssxinxian11), PorterDuff.Mode.SRC_IN);
            }else if ("black".equals(colorStyle)) {
                drawable.setColorFilter(getResources().getColor(ColorRes.ssxinmian5), PorterDuff.Mode.SRC_IN);
            }

            closeAllBtn.setImageDrawable(drawable);
        }
		backBtnColor = colorStyle;
	}

	@Override
	public void setBackBtnIconStyle(String iconStyle) {
		// Empty input is ignored. An unrecognised non-empty style is recorded but changes no
		// drawable. "back_arrow" does not re-enable history or re-show the close button after an
		// earlier close or down_arrow call.
		if(StringUtils.isEmpty(iconStyle)) {
			return;
		}
		
		if ("back_arrow".equals(iconStyle)) {
            this.backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.leftbackicon_selector, 0, 0, 0);
		}else if("close".equals(iconStyle)){
			this.backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.title_bar_close_selector, 0, 0, 0);
			setIsDisableHistory(true);
	        ViewUtils.setVisibility(this.closeAllBtn, View.GONE);
		}else if("down_arrow".equals(iconStyle)) {
            this.backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.black_down_arrow_selector, 0, 0, 0);
			setIsDisableHistory(true);
	        ViewUtils.setVisibility(this.closeAllBtn, View.GONE);
		}
		backBtnIcon = iconStyle;
	}

	@Override
	public void setBackBtnPositionStyle(String positionStyle) {
		if (StringUtils.isEmpty(positionStyle)) {
			return;
		}

		// The back button takes the horizontal rules and the button container the vertical ones;
		// addRule(verb, 0) clears the opposite rule so the two never both apply.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
		RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) btnsContainer.getLayoutParams();
		if("top_left".equals(positionStyle)) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		}else if("top_right".equals(positionStyle)) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

            // Of the four positions, only top_left keeps the close button's visibility as it was.
            ViewUtils.setVisibility(this.closeAllBtn, View.GONE);
		}else if("bottom_left".equals(positionStyle)) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ViewUtils.setVisibility(this.closeAllBtn, View.GONE);
		}else if("bottom_right".equals(positionStyle)) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            ViewUtils.setVisibility(this.closeAllBtn, View.GONE);
		}

		// Reassigned even for an unrecognised style, when the params are unchanged, and that style
		// is still recorded.
		backBtn.setLayoutParams(params);
		btnsContainer.setLayoutParams(containerParams);
		backBtnPosition = positionStyle;
	}

	@Override
	public void setBrowserOpBtnVisible(List<BrowserOpButton> opBtns) {
		this.opBtns = opBtns;
	}

	@Override
	public void setIsDisableHistory(boolean disable) {
		disableHistory = disable;
	}

	@Override
	public void setStatusBarFontColor(boolean useDarkFont) {
		// A no-op unless the immersive status bar is active.
		if (immersiveStatusBar) {
			StatusBarHelper.setLightStatusBar(getWindow(), useDarkFont);
		}
	}

	final void copyLink(String url) {
		// Empty urls are ignored; otherwise the text is copied with an empty clip label and a
		// success toast is shown.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		ClipboardUtils.copyText(this, "", url);
		showToast(DrawableRes.doneicon_popup_textpage, ResourceIds.toast_copylink_success);
	}

	// Lets the fragment handle the url if it can, otherwise hands it to an external viewer
	final void openUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		BrowserHost fragment = fragmentRef != null ? fragmentRef.get() : null;
		if (fragment instanceof BrowserFragmentControl) {
			((BrowserFragmentControl) fragment).openUrl(url);
			return;
		}
		// Any exception from startActivity, for instance ActivityNotFoundException when no app
		// handles the url, is printed and swallowed.
		try {
			Intent intent = new Intent();
			intent.setData(Uri.parse(url));
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ScreenRecord.Builder createScreenInfo() {
		// Adds each top-level key of the screen_context JSON to the record as a string:
		// {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}". Invalid JSON throws in the
		// constructor before any key is added, and the record is returned unchanged.
		ScreenRecord.Builder record = super.createScreenInfo();
		if (record != null && !StringUtils.isEmpty(screenContext)) {
			try {
				JSONObject object = new JSONObject(screenContext);
				Iterator<String> keys = object.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					record.putContext(key, object.get(key).toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return record;
	}

	/**
	 * Optional extra interface for a BrowserHost that wants to own back handling, history checks
	 * and url opening; hosts without it fall back to the activity's own behaviour.
	 */
	public interface BrowserFragmentControl {
        void handleBack();

        boolean canGoBack();

        void openUrl(String url);
	}
	
	/**
	 * Binds the views, reads every extra, runs the base initialisation, applies styles, then
	 * builds the fragment. The listeners are fields set at construction, so they are non-null by
	 * the time they are attached here.
	 */
	@Override
	protected void initScreenTracker() {
		ImageView titleIcon = (ImageView) this.findViewById(IdRes2.title_icon);
		this.titleIcon = titleIcon;
		TextView backBtn = (TextView) this.findViewById(IdRes2.browser_back_btn);
        backBtn.setOnClickListener(clickListener);
		this.backBtn = backBtn;
		this.titleBarShadow = findViewById(IdRes2.browser_title_bar_shadow);

        ImageView iconClose = (ImageView) this.findViewById(IdRes2.close_all_webpage);
        iconClose.setOnClickListener(clickListener);
        this.closeAllBtn = iconClose;
        
		this.btnsContainer = (RelativeLayout) this.findViewById(IdRes2.btns_container);
		
		this.setOnSlideFinishListener(new BrowserSlideFinishListener(this));

		// Defaults below stand whenever the intent is null; the fragment arguments are then built
		// from them.
		Intent i = this.getIntent();
		String url = null ;
		boolean showToolbar = false;
		boolean userWebviewTitle = false;
		boolean disableTtUA = false;
		boolean disableTtReferrer = false;
		boolean swipeCloseImageDialog = false;
		String referer = null;
		boolean isFromAppAd = false;
        int appAdFrom = 0;
        String downloadUrl = null;
        String downloadAppName = null;
        String packageName = null;
        String appAdEvent = "";
        long adId = 0;
        String downloadAppExtra = null;
        boolean isFromPictureDetailAd = false;
		boolean noHwAcceleration = false;
		String gdLabel = null;
		String gdExtJson = null;
		String wapHeaders = null;
		boolean disableDownloadDialog = false;
        String disableProgressView = "";
        String webviewTrackKey = null;
        String downloadAppLogExtra = null;
        String pictureDetailAdEvent = null;

		if (i != null) {
			url = i.getStringExtra("url");
			// Falls back to the intent's data URI when the url extra is empty.
			if (TextUtils.isEmpty(url)) {
				url = i.getDataString();
			}
			showToolbar = i.getBooleanExtra("show_toolbar", false);
			this.useSwipe = i.getBooleanExtra("use_swipe", false);
			showLoadAnim = i.getBooleanExtra("bundle_show_load_anim", true);
			swipeMode = i.getIntExtra("swipe_mode", 0);
			referer = i.getStringExtra("referer");
			this.orientation = i.getIntExtra("orientation", 1);
			
			screenName = i.getStringExtra("screen_name");
			screenContext = i.getStringExtra("screen_context");
			adId = i.getLongExtra("ad_id", 0);
			// Any positive ad id overrides the orientation extra with sensor orientation.
			if (adId > 0) {
			    this.orientation = 0;
			}
			packageName = i.getStringExtra("bundle_app_package_name");
			userWebviewTitle = i.getBooleanExtra("bundle_user_webview_title", false);
			isFromAppAd = i.getBooleanExtra("bundle_is_from_app_ad", false);
			appAdFrom = i.getIntExtra("bundle_app_ad_from", 0);
			appAdEvent = i.getStringExtra("bundle_app_ad_event");

			downloadUrl = i.getStringExtra("bundle_download_url");
			downloadAppName = i.getStringExtra("bundle_download_app_name");
			downloadAppExtra = i.getStringExtra("bundle_download_app_extra");
			downloadAppLogExtra = i.getStringExtra("bundle_download_app_log_extra");
			isFromPictureDetailAd = i.getBooleanExtra("bundle_is_from_picture_detail_ad", false);
			pictureDetailAdEvent = i.getStringExtra("bundle_picture_detail_ad_event");
			noHwAcceleration = i.getBooleanExtra("bundle_no_hw_acceleration", false);
			gdLabel = i.getStringExtra("gd_label");
			gdExtJson = i.getStringExtra("gd_ext_json");
            // Null when the extra is absent; it is checked with isEmpty before being parsed as a
            // number.
            disableProgressView = i.getStringExtra("disable_web_progressView");
            webviewTrackKey = i.getStringExtra("webview_track_key");
			wapHeaders = i.getStringExtra("wap_headers");
			showIcon = i.getBooleanExtra("show_icon", false);
			titleIconName = i.getStringExtra("title_icon");
			if(!StringUtils.isEmpty(titleIconName)) {
                // Stays 0 when the name matches no drawable, which later keeps the icon hidden.
                titleIconRes = this.getResources().getIdentifier(titleIconName, "drawable", getPackageName());
			}
			hideMore = i.getBooleanExtra("hide_more", false);
			backBtnColor = i.getStringExtra("back_button_color");
            if (StringUtils.isEmpty(backBtnColor)) {
                backBtnColor = "black";
            }
			
			backBtnIcon = i.getStringExtra("back_button_icon");
            if (StringUtils.isEmpty(backBtnIcon)) {
                backBtnIcon = "back_arrow";
            }
			backBtnPosition = i.getStringExtra("back_button_position");
			disableHistory = i.getBooleanExtra("back_button_disable_history", false);
			// Subclasses set the default through getDefaultHideBar; an explicit extra still wins.
			hideBar = i.getBooleanExtra("key_hide_bar", getDefaultHideBar());
			disableTtUA = i.getBooleanExtra("disable_tt_ua", false);
			disableTtReferrer = i.getBooleanExtra("disable_tt_referer", false);
			swipeCloseImageDialog = i.getBooleanExtra("swipe_close_image_dialog", false);
            disableDownloadDialog = i.getBooleanExtra("bundle_disable_download_dialog", false);

		}
		setOrientation(orientation);
		// Rebuilt with all four buttons each time, discarding any earlier setBrowserOpBtnVisible
		// list.
		opBtns = new ArrayList<BrowserActivity.BrowserOpButton>();
		opBtns.add(BrowserOpButton.REFRESH);
		opBtns.add(BrowserOpButton.COPYLINK);
		opBtns.add(BrowserOpButton.OPEN_WITH_BROWSER);
		opBtns.add(BrowserOpButton.SHARE);

		super.initScreenTracker();
		{
			// Icon first, then colour, because setBackBtnColorStyle tints the drawable that the
			// icon style just installed.
			setBackBtnIconStyle(backBtnIcon);
			setBackBtnColorStyle(backBtnColor);
			setBackBtnPositionStyle(backBtnPosition);

            if (this.immersiveStatusBar) {
                // Content runs under the status bar in immersive mode, so the button container is
                // pushed down by the status-bar height and the bar is treated as hidden.
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.btnsContainer.getLayoutParams();
                layoutParams.topMargin = this.getImmersedStatusBarHelper().getStatusBarHeight();
                this.btnsContainer.requestLayout();
                hideBar = true;
            }
			
			if (hideBar) {
                // A hidden bar turns transparent and loses its right text, title and shadow;
                // clearing the BELOW rule lets the fragment container start at the top.
                titleBar.setBackgroundResource(DrawableRes.transparent);
                ViewUtils.setVisibility(rightText, View.GONE);
                ViewUtils.setVisibility(titleText, View.GONE);
                ViewUtils.setVisibility(titleBarShadow, View.GONE);
                View fragmentView = findViewById(IdRes2.browser_fragment);
                if (fragmentView instanceof FrameLayout) {
                    ((RelativeLayout.LayoutParams) fragmentView.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
                }
			}
		}
		
		//set title
		String title = null;
		if(i != null) {
			title = i.getStringExtra("title");
		}
		// An empty or missing title extra falls back to the default browser title string.
		if (StringUtils.isEmpty(title)) {
			title = this.getString(ResourceIds.ss_title_browser);
		}
		this.title = title;
		
        TextView titleView = titleText;
		titleView.setText(title);
		this.rightText.setOnClickListener(clickListener);

		// An invalid url finishes before any fragment exists, so fragmentRef stays null and no
		// wap_stat event is sent.
		if (!UrlUtils.isValidUrl(url)) {
			this.finish();
			return;
		}
        FragmentTransaction transaction = null;
        Bundle bundle = new Bundle();
        // A positive number hides the progress bar: "1" hides it, while "0" leaves the key out.
        if (!StringUtils.isEmpty(disableProgressView) && Integer.valueOf(disableProgressView) > 0) {
            bundle.putBoolean("bundle_hide_progressbar", true);
        }
        bundle.putString("bundle_url", url);
        bundle.putBoolean("show_toolbar", showToolbar);
        bundle.putBoolean("bundle_user_webview_title", userWebviewTitle);
        bundle.putBoolean("bundle_show_load_anim", showLoadAnim);
        bundle.putBoolean("disable_tt_ua", disableTtUA);
        bundle.putBoolean("disable_tt_referer", disableTtReferrer);
        bundle.putBoolean("swipe_close_image_dialog", swipeCloseImageDialog);
		bundle.putBoolean("bundle_disable_download_dialog", disableDownloadDialog);
		// Optional values are put only when present, so the fragment sees the key as absent rather
		// than empty.
		if (!StringUtils.isEmpty(webviewTrackKey)) {
			bundle.putString("webview_track_key", webviewTrackKey);
		}
        if (!StringUtils.isEmpty(referer)) {
            bundle.putString("referer", referer);
		}
		if (adId > 0) {
		    bundle.putLong("ad_id", adId);
		}
		if (!StringUtils.isEmpty(packageName)) {
		    bundle.putString("package_name", packageName);
		}
		if (noHwAcceleration) {
			bundle.putBoolean("bundle_no_hw_acceleration", noHwAcceleration);
		}
		if (!StringUtils.isEmpty(gdLabel)) {
			bundle.putString("gd_label", gdLabel);
		}
		if (!StringUtils.isEmpty(gdExtJson)) {
			bundle.putString("gd_ext_json", gdExtJson);
		}
		if (!StringUtils.isEmpty(downloadAppLogExtra)) {
			bundle.putString("bundle_download_app_log_extra", downloadAppLogExtra);
		}
		// The app-ad download keys go in as one group, and only when the page came from an app ad
		// and has a download url.
		if (isFromAppAd && !StringUtils.isEmpty(downloadUrl)) {
            bundle.putString("bundle_download_url", downloadUrl);
            bundle.putString("bundle_download_app_name", downloadAppName);
            bundle.putBoolean("bundle_is_from_app_ad", isFromAppAd);
            bundle.putInt("bundle_app_ad_from", appAdFrom);
            bundle.putString("bundle_app_ad_event", appAdEvent);
            bundle.putString("bundle_download_app_extra", downloadAppExtra);
        }
		// Both picture-detail keys are added together, and only when the flag is set and the event
		// is non-empty.
		if (isFromPictureDetailAd && !TextUtils.isEmpty(pictureDetailAdEvent)) {
			bundle.putBoolean("bundle_is_from_picture_detail_ad", isFromPictureDetailAd);
			bundle.putString("bundle_picture_detail_ad_event", pictureDetailAdEvent);
		}
		if (!StringUtils.isEmpty(wapHeaders)) {
			bundle.putString("wap_headers", wapHeaders);
		}
		BrowserHost fragment = getBrowserFragment();
		// Wraps null when no host is available, so later readers find an empty reference.
		this.fragmentRef = new WeakReference<BrowserHost>(fragment);
		if (fragment != null) {
			fragment.setFinishOnDownload(true);
		}
		// Committed even when the host is not a Fragment, in which case the transaction is empty.
		transaction = getSupportFragmentManager().beginTransaction();
        if (fragment instanceof Fragment) {
            Fragment frag = (Fragment) fragment;
            frag.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            // Replacing when a fragment already sits under the tag keeps at most one browser
            // fragment in the container.
            if (manager.findFragmentByTag("browser_fragment_tag") == null) {
                transaction.add(IdRes2.browser_fragment, frag, "browser_fragment_tag");
            } else {
                transaction.replace(IdRes2.browser_fragment, frag, "browser_fragment_tag");
            }
        }
        transaction.commit();

		// The wap_stat enter event is sent only with a gd_label; unparsable gd_ext_json is dropped
		// and the event goes out with a null extra.
		if (!StringUtils.isEmpty(gdLabel)) {
			JSONObject object = null;
			if (!StringUtils.isEmpty(gdExtJson)) {
				try {
					object = new JSONObject(gdExtJson);
				}catch (Exception e) {
					object = null;
				}
			}
			EventSender sender = ServiceLocator.getInstance(EventSender.class);
			if (sender != null) {
				sender.sendEvent(this.getApplicationContext(), "wap_stat", "wap_enter", gdLabel, 0L, 0L, object);
			}
		}
		
		if(hideMore) {
			// INVISIBLE hides the right text but keeps its layout space, unlike the GONE used when
			// the bar is hidden.
			rightText.setVisibility(View.INVISIBLE);
		}
		// The icon replaces the title text only when the extra asks for it and the drawable name
		// resolved to a resource.
		if(this.showIcon && titleIconRes > 0) {
			titleIcon.setVisibility(View.VISIBLE);
			titleIcon.setImageDrawable(this.getResources().getDrawable(titleIconRes));
			titleText.setVisibility(View.GONE);
		}else {
			titleIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPreviousActivityDestroyed2() {
		this.finish();
	}
	
	/**
	 * Maps the orientation extra (1 portrait, 2 landscape, anything else sensor)
	 * to a requested screen orientation.
	 * 
	 * @param mode
	 */
	public void setOrientation(int mode) {
		 switch (mode) {
		 	case 0:
		 		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		 		break;
		 	case 1:
		 		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 		break;
		 	case 2:
		 		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 		break;
		 	default:
		 		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		 }
	}

    void showToast(int iconRes, int textRes) {
		ViewUtils.showToast(this, iconRes, textRes);
	}
	
	@Override
	protected int getThemeMode() {
		return 2;
	}
	
	/**
	 * Default for the key_hide_bar extra; subclasses override it to hide the bar unless the intent
	 * says otherwise.
	 */
	protected boolean getDefaultHideBar() {
		return false;
	}

    PopupMenu.OnMenuItemClickListener menuListener = new BrowserMenuListener(this);

    /**
     * Shared by the back button, the close button and the right title text.
     */
    private View.OnClickListener clickListener = new BrowserClickListener(this);
}
