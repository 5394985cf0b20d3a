/*
 * Subclass of MainActivity that adds view binding, injection and threading around its methods.
 * init_ obtains dataService, and each setContentView overload notifies onViewChanged, which binds
 * rootLayout and bottomBar and then calls initViews. Methods marked @Background are overridden to
 * queue a task on BackgroundExecutor, and updateStatusBar posts to the UI thread. LoginVerifyTask
 * and UserPlanUploadTask call back through the static invokeSuper entry points to private helpers
 * that run the MainActivity bodies; calling super inside the overrides would run those bodies on
 * the caller's thread instead.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.draberen.bbs.R;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.BottomBar;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this activity; each setContentView fires it so onViewChanged runs after the
   * content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  // Entry points that let the task classes run the original MainActivity bodies
  static void invokeSuperUpdateStatusBar(MainActivity_ activity) {
    activity.superUpdateStatusBar();
  }

  static void invokeSuperLoginVerify(MainActivity_ activity) {
    activity.superLoginVerify();
  }

  static void invokeSuperGetUserCanPostOrReply(MainActivity_ activity) {
    activity.superGetUserCanPostOrReply();
  }

  static void invokeSuperGetMournStyle(MainActivity_ activity) {
    activity.superGetMournStyle();
  }

  @Override
  void getMournStyle() {
    // Queued under id main_activity_getMournStyle with no delay, so this returns at once on the
    // calling thread.
    BackgroundExecutor.execute(new MainActivityRefreshTask(this, "main_activity_getMournStyle", 0L, ""));
  }

  @Override
  void getUserCanPostOrReply() {
    BackgroundExecutor.execute(new MainActivityTask(this, "main_activity_getUserCanPostOrReply", 0L, ""));
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a wrong target type at the call site fails only when the result is used.
    return (T) findViewById(id);
  }

  @Override
  void loginVerify() {
    BackgroundExecutor.execute(new LoginVerifyTask(this, "main_activity_loginVerify", 0L, ""));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped only for init_ and super.onCreate. dataService is set in init_
    // before MainActivity.onCreate queues getMournStyle. setContentView then fires onViewChanged,
    // which binds views and runs initViews.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored, but it fires this activity's own notifier, so
    // onViewChanged and initViews still run.
    setContentView(R.layout.main_activity);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.main_root);
    bottomBar = (BottomBar) hasViews.internalFindViewById(R.id.bottom_bar);

    // Runs after both fields are bound, so initViews can use rootLayout and bottomBar.
    initViews();
  }

  @Override
  void updateStatusBar() {
    // Posts to the UI thread with no delay, so saveMournStyle can call this from its worker
    // thread.
    UiThreadExecutor.runTask("", new MainActivityStartRunnable(this), 0L);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  static void invokeSuperUploadUserPlanChoice(MainActivity_ activity, int plansState) {
    activity.superUploadUserPlanChoice(plansState);
  }

  @Override
  void uploadUserPlanChoice(final int plansState) {
    // Queued with an empty id, unlike the other background calls here.
    BackgroundExecutor.execute(new UserPlanUploadTask(this, "", 0L, "", plansState));
  }

  static void invokeSuperSaveMournStyle(MainActivity_ activity, String uri) {
    activity.superSaveMournStyle(uri);
  }

  @Override
  void saveMournStyle(final String uri) {
    BackgroundExecutor.execute(new MainActivityTask2(this, "main_activity_getMournStyleSwitch", 0L, "", uri));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with the notifier that onCreate has swapped in, so notifyViewChanged later reaches
    // onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate, which queues getMournStyle, and that work reads dataService.
    dataService = ConfigComponent.getInstance(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Private helpers that reach the MainActivity bodies without going through the overrides above.
   */
  private void superUpdateStatusBar() {
    super.updateStatusBar();
  }

  private void superLoginVerify() {
    super.loginVerify();
  }

  private void superGetUserCanPostOrReply() {
    super.getUserCanPostOrReply();
  }

  private void superGetMournStyle() {
    super.getMournStyle();
  }

  private void superUploadUserPlanChoice(int plansState) {
    super.uploadUserPlanChoice(plansState);
  }

  private void superSaveMournStyle(String uri) {
    super.saveMournStyle(uri);
  }

}
