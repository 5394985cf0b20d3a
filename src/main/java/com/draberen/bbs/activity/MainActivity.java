/*
 * Hosts the four bottom-bar tabs and reacts to account events. initViews builds or restores one
 * TabFragment per tab id, fills the BottomBar from them and shows the hot list. switchTab then
 * hides the current fragment and shows or adds the chosen one, tagging each fragment with its tab
 * id so lookups by tag find it again. Network calls through dataService run in @Background methods
 * and feed shared state in UserUtils, AccountCache and AppPrefs, and updateStatusBar applies the
 * results on the UI thread. StatusHolder events from EventBus trigger login verification, account
 * clearing and fragment refreshes, and onPermissionsReady starts the user-plan, update and
 * forced-login checks.
 */
package com.draberen.bbs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.SettingConfigBean;
import com.draberen.bbs.status.StatusHolder;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.ui.BaseListFragment;
import com.draberen.bbs.ui.ForumAreaFragment2;
import com.draberen.bbs.ui.HotListFragment;
import com.draberen.bbs.ui.HotListFragment2;
import com.draberen.bbs.ui.MallFragment;
import com.draberen.bbs.ui.TabFragment;
import com.draberen.bbs.ui.UserCenterFragment2;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.AppUpdateChecker;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.TitleBarBackgroundDrawable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.login.bean.LoginResultBean;
import app.account2.AccountCache;
import app.login.result.LoginResultHolder;
import app.helper.LoginUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smartisan.widget.BottomBar;

@EActivity(R.layout.main_activity)
public class MainActivity extends BaseActivity {
  /**
   * Bound in onViewChanged before initViews runs, so it is null until then.
   */
  @ViewById(R.id.main_root) RelativeLayout rootLayout;
  @ViewById(R.id.bottom_bar) BottomBar bottomBar;

  private static final String TAG = "MainActivity";

  /**
   * Injected by MainActivity_ before the body of onCreate runs; every network and config call here
   * goes through it.
   */
  @Bean ConfigComponent dataService;
  /**
   * TabFragments keyed by bottom-bar item id, built or restored in initFragments; it is null until
   * then, which switchTab checks.
   */
  private LinkedHashMap<Integer, TabFragment> mFragments;
  private FragmentManager fragmentManager;
  /**
   * Set in onPause and cleared in onResume, so the visible tab is tracked again only after a real
   * pause and not on the first resume.
   */
  private boolean paused;

  /**
   * Turned on from the intent action in initViews or through setShouldInSearchMode, and read
   * through getShouldInSearchMode.
   */
  private boolean searchMode = false;

  /**
   * 0 means no tab is shown yet; switchTab sets it to the id it shows, and that id as a string is
   * also the fragment's tag.
   */
  private int currentTabId = 0;

  /**
   * Receives ACTION_CLOSE_SYSTEM_DIALOGS between onCreate and onDestroy.
   */
  private final BroadcastReceiver closeDialogReceiver;

  public MainActivity() {
    closeDialogReceiver = new HomeKeyReceiver(this);
  }

  /**
   * Reports one tracker event per tab id; ids other than the four bottom-bar tabs report nothing.
   */
  private void trackTabEvent(int tabId) {
    switch (tabId) {
      case R.id.bottom_tab_id_hot_list: {
        TrackerAgent.getInstance().onEvent("A210053");
        break;
      }
      case R.id.bottom_tab_id_forum_area: {
        TrackerAgent.getInstance().onEvent("A210054");
        break;
      }
      case R.id.bottom_tab_id_mall: {
        TrackerAgent.getInstance().onEvent("A210055");
        break;
      }
      case R.id.bottom_tab_id_user_center: {
        TrackerAgent.getInstance().onEvent("A210056");
        break;
      }
    }
  }

  /**
   * Relies on switchTab and initFragments using the tab id as the fragment tag; returns null if
   * that tab was never added.
   */
  private Fragment findFragmentByTabId(int id) {
    String tag = String.valueOf(id);
    return getSupportFragmentManager().findFragmentByTag(tag);
  }

  /**
   * Does nothing before initViews has set the manager, bar and map, when the tab is already
   * current, or when the id has no fragment. Example: the first call from initViews has
   * currentTabId 0, so there is nothing to hide, and the hot list fragment is added under the tag
   * String.valueOf(hot list id).
   */
  final void switchTab(int toTabId) {
    if (fragmentManager == null || bottomBar == null
        || mFragments == null || currentTabId == toTabId) {
      return;
    }
    TabFragment to = mFragments.get(toTabId);
    if (to == null) {
      return;
    }
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    TabFragment from = mFragments.get(currentTabId);
    if (from != null) {
      fragmentTransaction.hide(from);
    }
    // Adding only once keeps one instance per tab; later switches just toggle visibility, so the
    // fragment keeps its state.
    if (to.isAdded()) {
      // commitAllowingStateLoss lets a switch made after state is saved go through without
      // throwing, though the change may then not be restored.
      fragmentTransaction.show(to).commitAllowingStateLoss();
    } else {
      fragmentTransaction.add(R.id.real_tab_content, to, String.valueOf(toTabId)).commitAllowingStateLoss();
    }
    bottomBar.setDefaultSelectedItem(toTabId);
    currentTabId = toTabId;
    trackTabEvent(toTabId);
  }

  /**
   * Looks up the tab that is showing by its tag.
   */
  private Fragment getCurrentFragmentInTabHost() {
    String tag = String.valueOf(currentTabId);
    return getSupportFragmentManager().findFragmentByTag(tag);
  }

  /**
   * Runs the login check only when the launching intent carries extra_force_touch_go_to_login set
   * to true.
   */
  private void checkForceTouchLogin() {
    Intent i = getIntent();
    if (i.getBooleanExtra("extra_force_touch_go_to_login", false)) {
      checkLoginState();
    }
  }

  /**
   * With OAuth status 1 it shows the OAuth progress instead; otherwise it opens the login flow
   * only when AccountCache reports no login.
   */
  private void checkLoginState() {
    if (UserUtils.getOAuthStatus() == 1) {
      showOAuthProgress();
    } else {
      boolean login = AccountCache.getInstance().isLoggedIn();
      if (!login) {
        CommonUtils.loginAccount(this);
        return;
      }
    }
  }

  /**
   * Needs initFragments first, because every title and icon comes from mFragments; each item id is
   * the same key that mFragments and switchTab use.
   */
  private void setupBottomBar() {
    bottomBar.removeAllItems();
    bottomBar.addItem(R.id.bottom_tab_id_hot_list, mFragments.get(R.id.bottom_tab_id_hot_list).getTabTitle(),
        mFragments.get(R.id.bottom_tab_id_hot_list).getTabIconRes());
    bottomBar.addItem(R.id.bottom_tab_id_forum_area, mFragments.get(R.id.bottom_tab_id_forum_area).getTabTitle(),
        mFragments.get(R.id.bottom_tab_id_forum_area).getTabIconRes());
    bottomBar.addItem(R.id.bottom_tab_id_mall, mFragments.get(R.id.bottom_tab_id_mall).getTabTitle(),
        mFragments.get(R.id.bottom_tab_id_mall).getTabIconRes());
    bottomBar.addItem(R.id.bottom_tab_id_user_center, mFragments.get(R.id.bottom_tab_id_user_center).getTabTitle(), mFragments.get(R.id.bottom_tab_id_user_center).getTabIconRes());
    bottomBar.setup(true);
    bottomBar.setOnCheckedChangeListener(new MainBottomBarListener(this));
  }

  private void initFragments() {
    fragmentManager = getSupportFragmentManager();
    mFragments = new LinkedHashMap<>();
    // After recreation the manager already holds the restored tab fragments; reusing them avoids a
    // second copy of a tab under the same tag.
    if(fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
      for(Fragment frg: fragmentManager.getFragments()) {
        if (frg != null && frg instanceof TabFragment) {
          TabFragment tabFragment = (TabFragment)frg;
          // The tag, set as String.valueOf(tab id) in switchTab, is parsed back into the map key.
          mFragments.put(Integer.valueOf(tabFragment.getTag()), tabFragment);
          // Hidden so that only the tab switchTab picks becomes visible.
          fragmentManager.beginTransaction().hide(frg).commitAllowingStateLoss();
        }
      }
    }
    // Creates only the tabs not restored above, so afterwards the map holds a fragment for each of
    // the four tab ids.
    if (!mFragments.containsKey(R.id.bottom_tab_id_hot_list))
      mFragments.put(R.id.bottom_tab_id_hot_list, HotListFragment2.newBuilder().build());
    if (!mFragments.containsKey(R.id.bottom_tab_id_forum_area))
      mFragments.put(R.id.bottom_tab_id_forum_area, ForumAreaFragment2.builder().build());
    if (!mFragments.containsKey(R.id.bottom_tab_id_mall))
      mFragments.put(R.id.bottom_tab_id_mall, new MallFragment());
    if (!mFragments.containsKey(R.id.bottom_tab_id_user_center))
      mFragments.put(R.id.bottom_tab_id_user_center, UserCenterFragment2.builder().build());
  }

  /**
   * Modal agreement dialog: it stays open on outside touches, key events go to
   * MainBackKeyListener, and the confirm button's listener receives the dialog and the checkbox,
   * which starts checked.
   */
  private void showExperienceDialog() {
    LayoutInflater inflater = LayoutInflater.from(this);
    View layout = inflater.inflate(R.layout.experience_plan_dialog, null);
    Context context = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light);
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(layout);
    final AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new MainBackKeyListener(this));
    final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.dialog_userplan_agree_check);
    checkBox.setChecked(true);
    TextView title = (TextView) layout.findViewById(R.id.dialog_click_text);
    // Highlights the setting_user_experience_txt phrase in the title and attaches
    // UserExperienceSpanListener to it.
    SpannableStringBuilder str = new SpannableStringBuilder(title.getText());
    CommonUtils.highlightText(this, str,
        getResources().getString(R.string.setting_user_experience_txt),
        new UserExperienceSpanListener(this));
    title.setText(str);
    // Built from the already highlighted text so those spans carry over; the first five characters
    // are then made bold.
    SpannableString ss = new SpannableString(title.getText());
    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    title.setText(ss);
    // LinkMovementMethod makes the clickable span respond to taps, and the transparent highlight
    // hides the tap color.
    title.setHighlightColor(Color.TRANSPARENT);
    title.setMovementMethod(LinkMovementMethod.getInstance());
    Button confirm = (Button) layout.findViewById(R.id.dialog_button_confirm);
    confirm.setOnClickListener(new MainPlanDialogListener(this, dialog, checkBox));
    dialog.show();
  }

  /**
   * If the choice was never uploaded, the dialog asks for it on first entry; otherwise the stored
   * choice is uploaded as 1 or 0. Settings are reported whenever the stored plan is on. The update
   * check follows in every case, but it runs only on API 23 and up with storage write permission
   * granted.
   */
  private void checkUserPlan() {
    if (!UserUtils.getUserplanChoiceUploadState()) {
      if (UserUtils.isFirstEnter()) {
        showExperienceDialog();
      } else {
        uploadUserPlanChoice(UserUtils.getUserPlan() ? 1 : 0);
        if (UserUtils.getUserPlan()) {
          TrackerAgent.getInstance().reportSettingsIfChanged(getApplication());
        }
      }
    } else {
      boolean planChoice = UserUtils.getUserPlan();
      if (planChoice)
        TrackerAgent.getInstance().reportSettingsIfChanged(getApplication());
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      AppUpdateChecker.checkUpdate(this, false);
    }
  }

  @Background
  void uploadUserPlanChoice(int plansState) {
    // Without network nothing is sent and the choice stays marked as not uploaded, so a later
    // checkUserPlan tries again.
    if (CommonUtils.isNetworkAvailable(this)) {
      String response = dataService.uploadUserPlanChoice(CommonUtils.getAppVersionName(this), plansState);
      // Only the exact reply ok followed by a newline marks the choice uploaded; any other reply,
      // including null, leaves it for a retry.
      if ("ok\n".equals(response)) {
        UserUtils.markUserplanChoiceUploaded();
      }
    }
  }

  @Background(id = "main_activity_getMournStyle")
  void getMournStyle() {
    SettingConfigBean configBean = dataService.getMournStyleConfig();
    // A null config skips saveMournStyle, so the status bar is not updated.
    if (configBean != null) {
      saveMournStyle(configBean.getUri());
    }
  }

  public boolean getShouldInSearchMode() {
    return this.searchMode;
  }

  @Background(id = "main_activity_getUserCanPostOrReply")
  void getUserCanPostOrReply() {
    // The raw result string is stored as is; onResume fetches it again while it is unset or reads
    // as not allowed.
    String userCheckPostResult = dataService.getUserCanPostOrReply();
    UserUtils.setUserCheckPostResult(userCheckPostResult);
  }

  /**
   * Order: the user-plan and update checks first, then the hot list reload, then the forced-login
   * check.
   */
  @Override
  public void onPermissionsReady() {
    super.onPermissionsReady();
    checkUserPlan();
    refreshHotListFragment2();
    checkForceTouchLogin();
  }


  @AfterViews
  void initViews() {
    rootLayout.setBackgroundDrawable(new TitleBarBackgroundDrawable());
    Intent i = getIntent();
    String action =  i.getAction();
    BbsLog.debugWithTag(TAG, "MainActivity action: " + action);
    if (TextUtils.equals(action, "com.draberen.bbs.search")) {
      setShouldInSearchMode(true);
    }

    initFragments();
    setupBottomBar();
    switchTab(R.id.bottom_tab_id_hot_list);
  }

  @Background(id = "main_activity_loginVerify")
  void loginVerify() {
    // Runs on a worker thread. A user id of 0 starts a background sync and stores nothing;
    // otherwise the id and hash are cached and saved, and the post-permission check is queued.
    LoginResultBean bean = dataService.getUserIdAndHash(false);
    if (bean.getUserId() == 0) {
      LoginUtils.startBackgroundSync();
      BbsLog.debug("loginFailed");
    } else {
      AccountCache.getInstance().setUserIdAndHash(bean.getUserId(),
          bean.getHash());
      AccountCache.getInstance().saveAccount();
      getUserCanPostOrReply();
      BbsLog.debug("loginFinish");
    }
  }

  /**
   * Reloads only when the fragment tagged with the hot list id is a HotListFragment that is not
   * detached; before that tab is added the lookup returns null and nothing happens.
   */
  public void refreshHotListFragment2() {
    BbsLog.debugWithTag(TAG, "refreshHotListFragment()...");
    Fragment contentView = findFragmentByTabId(R.id.bottom_tab_id_hot_list);
    if (contentView instanceof HotListFragment && contentView.isDetached() == false) {
      HotListFragment frag = (HotListFragment) contentView;
      frag.loadData();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the user center fragment only while it is the current tab.
    if (currentTabId == R.id.bottom_tab_id_user_center && mFragments.containsKey(currentTabId)) {
      mFragments.get(currentTabId).onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The tab showing may consume back first: list fragments through handleBack, the mall
    // through clearCookies.
    Fragment lastFragment = getCurrentFragmentInTabHost();

    boolean consumed = false;
    if (lastFragment instanceof BaseListFragment
        && lastFragment.isDetached() == false) {
      consumed = ((BaseListFragment) lastFragment).handleBack();
    } else if (lastFragment instanceof MallFragment &&
        lastFragment.isDetached() == false) {
      consumed = ((MallFragment) lastFragment).clearCookies();
    }

    // An unconsumed back press is reported with leave=1 before the default handling; an
    // IllegalStateException from that handling is logged rather than thrown.
    if (!consumed) {
      try {
        HashMap<String, Integer> param = new HashMap<>(1);
        param.put("leave", 1);
        TrackerAgent.getInstance().reportEvent("A210049", param);
        super.onBackPressed();
      } catch (IllegalStateException e) {
        BbsLog.warnThrowable(e);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)  {
    super.onCreate(savedInstanceState);
    // Only the layout paints the background.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Subscribes to LoginResultHolder and StatusHolder events until onDestroy unregisters.
    EventBus.getDefault().register(this);
    registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    // Runs after MainActivity_ has set dataService, which the queued work reads.
    getMournStyle();
  }

  @Override
  protected void onDestroy()  {
    super.onDestroy();
    if (closeDialogReceiver != null) {
      unregisterReceiver(closeDialogReceiver);
    }
    TrackerAgent.getInstance().markQuitTime(getApplication());
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginResultHolder bean) {
    // Only a result bean with errno 0 is tracked; null holders or beans are ignored.
    if (bean != null && bean.getResiltBean() != null
        && bean.getResiltBean().getErrno() == 0) {
      TrackerAgent.getInstance().onEvent("A210032");
    }
  }

  @Override
  protected void onPause()  {
    super.onPause();
    paused = true;
  }

  @Override
  protected void onResume()  {
    super.onResume();

    // When logged in, fetches post permission again if no result is stored yet or the stored one
    // is negative.
    if (AccountCache.getInstance().isLoggedIn()) {
      if (!UserUtils.isUserCheckPostResultSet()
          || !UserUtils.getUserCanPostOrReply()) {
        getUserCanPostOrReply();
      }
    }

    // Track the visible tab again when coming back from a pause
    if (currentTabId != 0) {
      if (paused) {
        paused = false;
        trackTabEvent(currentTabId);
      }
    }
  }

  /**
   * Asks the user center tab to update its login state, only if that fragment was added and is not
   * detached.
   */
  public void refreshUserCenterFragment2() {
    BbsLog.debugWithTag(TAG, "refreshUserCenterFragment()...");
    Fragment contentView = findFragmentByTabId(R.id.bottom_tab_id_user_center);
    if (contentView instanceof UserCenterFragment2 &&
        contentView.isDetached() == false) {
      UserCenterFragment2 frag = (UserCenterFragment2) contentView;
      frag.updateLoginState();
    }
  }

  @UiThread
  void updateStatusBar() {
    rootLayout.setBackgroundDrawable(new TitleBarBackgroundDrawable());
    if (mFragments != null) {
      Fragment fragment = mFragments.get(currentTabId);
      if (fragment != null && fragment instanceof TabFragment && fragment.isDetached() == false) {
        TabFragment tabFragment = (TabFragment) fragment;
        tabFragment.refreshTitleBar();
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())){
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_grey_color));
      } else{
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(StatusHolder bean) {
    // Status 2 verifies login, and 8 verifies only when already logged in; both then refresh the
    // headers and both tabs. Status 4 clears the account and returns before any refresh. Any other
    // value just refreshes.
    switch (bean.getStatus()) {
      case 2:
        loginVerify();
        break;
      case 4:
        // Read before clearAccount so the login flow can still be chosen from it: type 3 opens
        // login with 1, type 2 with 2, and other types open nothing.
        int accountType = AccountCache.getInstance().getAccountType();
        AccountCache.getInstance().clearAccount();
        if (accountType == 3) {
          CommonUtils.loginAccount(this, 1);
        } else if (accountType == 2) {
          CommonUtils.loginAccount(this, 2);
        }
        return;
      case 8:
        if (AccountCache.getInstance().isLoggedIn()) {
          loginVerify();
        }
        break;
    }
    // loginVerify only queues its work, so this refresh runs before the verification finishes.
    dataService.refreshHeaders();
    refreshHotListFragment2();
    refreshUserCenterFragment2();
  }

  public void setShouldInSearchMode(boolean yes) {
    searchMode = yes;
  }

  @Background(id = "main_activity_getMournStyleSwitch")
  void saveMournStyle(String uri) {
    // Runs on a worker thread; updateStatusBar then moves to the UI thread to apply the result.
    dataService.getMournStyleSwitch(uri);
    updateStatusBar();
  }
}
