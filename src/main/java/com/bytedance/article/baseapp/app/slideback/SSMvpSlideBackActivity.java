/*
 * Adds drag-to-go-back to an MVP activity: wrapContentView wraps the content in a
 * SlideFrameLayout, onPanelSlide shows the activity beneath it from ActivityStack along with its
 * window background, and a full slide posts a finish task. The previous activity is cached and
 * watched through a lifecycle callback, so its destruction triggers a new search or disables
 * sliding. When no previous activity exists at wrap time, no frame is built and slideFrameLayout
 * stays null.
 */
package com.bytedance.article.baseapp.app.slideback;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;

import app.lifecycle.LifecycleListener;

import com.bytedance.article.baseapp.app.SSMvpActivity;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.app.ActivityLifecycleHost;
import com.ss.android.common.app.ActivityLifecycleListener;

public abstract class SSMvpSlideBackActivity<P extends LifecycleListener> extends SSMvpActivity<P> implements SlideFrameLayout.PanelSlideListener, SlideFrameProvider {
  /**
   * Read by the finish task; when onFinish returns true, the default back press is skipped.
   */
  SSMvpOnSlideFinishListener onFinishListener;
  private Activity previousActivity;
  private boolean slideable = true;
  private float parallaxOffset;
  private SlideFrameLayout slideFrameLayout;
  private boolean previousActivitySlideFollow = false;
  /**
   * Once a stack search comes back empty this stays false, and later calls return null without
   * searching.
   */
  private boolean canFindPreviousActivity = true;
  /**
   * Set when a slide reaches offset 1, and cleared by the finish task or a reported close.
   */
  boolean slideCompleted = false;
  private ActivityLifecycleListener activityLifecycleCallback = new SSMvpSlideBackDestroyCallback(this);
  private Runnable finishTask = new SSMvpSlideBackFinishTask(this);

  /**
   * Returns the cached previous activity, dropping it if it is finishing and searching the stack
   * when needed; a newly found host gets the destroy callback.
   */
  private Activity getPreviousPreviewActivity() {
    if (this.previousActivity != null && this.previousActivity.isFinishing()) {
      this.previousActivity = null;
    }

    if (this.previousActivity == null && this.canFindPreviousActivity) {
      this.previousActivity = ActivityStack.getPreviousActivity(this);
      if (this.previousActivity == null) {
        this.canFindPreviousActivity = false;
      }

      if (this.previousActivity instanceof ActivityLifecycleHost) {
        ((ActivityLifecycleHost)this.previousActivity).addLifecycleListener(this.activityLifecycleCallback);
      }
    }

    return this.previousActivity;
  }

  /**
   * Cannot be overridden; runs when the previous activity is destroyed, searches again, and turns
   * sliding off when nothing remains below.
   */
  final void onPreviousActivityDestroyed() {
    if (Logger.debug()) {
      Logger.d("SlideActivity", "onPreviousActivityDestroyed(), previous activity destroy. Current activity = " + this.getLocalClassName() + " Previous activity = " + (this.previousActivity != null ? this.previousActivity.getLocalClassName() : ""));
    }

    // Clearing the cache first makes the next call search the stack instead of returning the
    // destroyed activity.
    this.detachPreviousActivity();
    this.previousActivity = this.getPreviousPreviewActivity();
    if (Logger.debug()) {
      Logger.d("SlideActivity", "try to find previous activity = " + (this.previousActivity != null ? this.previousActivity.getLocalClassName() : "null"));
    }

    if (this.previousActivity == null) {
      this.canFindPreviousActivity = false;
      this.setSlideable(false);
    }

  }

  private void detachPreviousActivity() {
    if (this.previousActivity instanceof ActivityLifecycleHost) {
      ((ActivityLifecycleHost)this.previousActivity).removeLifecycleListener(this.activityLifecycleCallback);
    }

    this.previousActivity = null;
  }

  /**
   * Protected, so subclasses may change how the previous content is chosen; a null result disables
   * sliding in wrapContentView and clears the preview during a slide.
   */
  protected Pair<View, Activity> getPreviousActivityInfo() {
    Activity previousActivity = this.getPreviousPreviewActivity();
    return previousActivity != null ? Pair.create(previousActivity.findViewById(android.R.id.content), previousActivity) : null;
  }

  @Override
  public SlideFrameLayout getSlideFrameLayout() {
    return this.slideFrameLayout;
  }

  /**
   * Unsubscribes from the previous activity so its host drops the callback into this one.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.detachPreviousActivity();
  }

  /**
   * For example, on a 1080-pixel screen parallaxOffset is -360, so offset 0.5 gives -180 when
   * slide-follow is on; at offset 1 the frame keeps only its first child and posts the finish
   * task.
   */
  @Override
  public void onPanelSlide(View panel, float slideOffset) {
    this.slideCompleted = slideOffset >= 1.0F;
    if (slideOffset <= 0.0F) {
      this.updatePreviousActivityPreview(null, 0.0F);
    } else if (slideOffset < 1.0F) {
      this.updatePreviousActivityPreview(this.getPreviousActivityInfo(), this.parallaxOffset * (1.0F - slideOffset));
    } else {
      this.updatePreviousActivityPreview(this.getPreviousActivityInfo(), 0.0F);
      int size = this.slideFrameLayout.getChildCount();
      if (size >= 2) {
        this.slideFrameLayout.removeViews(1, size - 1);
      }

      // Posting defers the finish until after this slide callback returns.
      this.slideFrameLayout.post(this.finishTask);
    }

  }

  public void setOnSlideFinishListener(SSMvpOnSlideFinishListener listener) {
    this.onFinishListener = listener;
  }

  public void setPreviousActivitySlideFollow(boolean follow) {
    this.previousActivitySlideFollow = follow;
  }

  /**
   * Without a frame, either before wrapping or when wrapping skipped it, only the field changes,
   * so enabling sliding later has no visible effect in the second case.
   */
  public void setSlideable(boolean slideable) {
    this.slideable = slideable;
    if (this.slideFrameLayout != null) {
      this.slideFrameLayout.setSlideable(slideable);
    }

  }

  // Runs the superclass transition, bypassing any override in subclasses.
  void overridePendingTransitionDirectly(int enterAnim, int exitAnim) {
    super.overridePendingTransition(enterAnim, exitAnim);
  }

  @Override
  @NonNull
  protected View wrapContentView(View view) {
    // The lookup here runs before any frame exists, and it also subscribes to the previous
    // activity's lifecycle.
    if (this.slideable && this.getPreviousActivityInfo() == null) {
      this.slideable = false;
    }

    // A non-slideable activity gets the plain wrapped view, no frame, and no transition scale.
    if (!this.slideable) {
      return super.wrapContentView(view);
    } else {
      // The previous activity starts shifted left by a third of the screen width.
      this.parallaxOffset = -0.33333334F * (float)this.getResources().getDisplayMetrics().widthPixels;
      this.slideFrameLayout = new SlideFrameLayout(this);
      this.slideFrameLayout.setSlideable(this.slideable);
      this.slideFrameLayout.addPanelSlideListener(this);
      // The wrapped content is the frame's first child, the one left in place when a full slide
      // removes the rest.
      this.slideFrameLayout.addView(super.wrapContentView(view));
      return this.slideFrameLayout;
    }
  }

  /**
   * Slide state changes are ignored here.
   */
  @Override
  public void onSlideStateChanged(int state) {
  }

  /**
   * A close reported after a completed slide requeues the finish task; removeCallbacks first
   * leaves a single pending copy.
   */
  @Override
  public void onPanelOpenStateChanged(View panel, boolean isOpen) {
    if (this.slideCompleted && !isOpen) {
      this.slideCompleted = false;
      this.slideFrameLayout.removeCallbacks(this.finishTask);
      this.slideFrameLayout.post(this.finishTask);
    }

  }

  /**
   * Does nothing while no frame exists; otherwise passes the previous content view, parallax and
   * decor background to the frame, and a null pair clears the preview.
   */
  private void updatePreviousActivityPreview(Pair<View, Activity> previousActivity, float parallax) {
    if (this.slideFrameLayout != null) {
      // Without slide-follow the parallax is zeroed, so the previous content stays still.
      if (!this.previousActivitySlideFollow) {
        parallax = 0.0F;
      }

      Drawable pa = null;
      View v;
      if (previousActivity != null) {
        v = previousActivity.first;
        Activity activity = previousActivity.second;
        // The previous activity is notified on each slide update with a positive offset, not once
        // per gesture.
        if (v != null && activity instanceof SSMvpSlideBackActivity.SSMvpPreviousPreviewListener) {
          ((SSMvpSlideBackActivity.SSMvpPreviousPreviewListener)activity).onSlideStart();
        }

        if (activity != null) {
          pa = activity.getWindow().getDecorView().getBackground();
        }
      } else {
        v = null;
      }

      this.slideFrameLayout.setPreviousContent(v, parallax, pa);
    }

  }

  /**
   * Implemented by the activity underneath so it hears that a slide has begun showing its content.
   */
  public interface SSMvpPreviousPreviewListener {
    void onSlideStart();
  }

  public interface SSMvpOnSlideFinishListener {
    boolean onFinish();
  }
}
