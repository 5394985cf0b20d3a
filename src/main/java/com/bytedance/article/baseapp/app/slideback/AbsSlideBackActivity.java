/*
 * Wraps an activity's content in a SlideFrameLayout so the page can be dragged away to go back,
 * showing the activity beneath it while dragging. wrapWithStatusBarSpace builds the frame and
 * registers this class as its slide listener. onPanelSlide then finds the previous activity
 * through ActivityStack, passes its content view and window background to the frame, and on a full
 * slide posts a finish task. The previous activity is cached and watched through a lifecycle
 * callback, so its destruction triggers a new search or turns sliding off.
 */
package com.bytedance.article.baseapp.app.slideback;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.app.AbsActivity;
import com.ss.android.common.app.ActivityLifecycleHost;
import com.ss.android.common.app.ActivityLifecycleListener;

public abstract class AbsSlideBackActivity extends AbsActivity implements SlideFrameLayout.PanelSlideListener, SlideFrameProvider {
  /**
   * Read by the finish task; when onFinish returns true, the default back press is skipped.
   */
  OnSlideFinishListener onFinishListener;
  private Activity previousActivity;
  /**
   * Requested sliding state; it is applied when the frame is built and pushed to the frame
   * afterwards by setSlideable.
   */
  private boolean slideable = true;
  /**
   * Horizontal shift of the previous activity's content at the start of a slide, set in
   * wrapWithStatusBarSpace.
   */
  private float parallaxOffset;
  private SlideFrameLayout slideFrameLayout;
  private boolean previousActivitySlideFollow = false;
  /**
   * Becomes false once a lookup finds nothing, after which the stack is not searched again.
   */
  private boolean canFindPreviousActivity = true;
  /**
   * True once a slide reaches offset 1; shared with the finish task, which clears it before
   * acting.
   */
  boolean slideCompleted = false;
  private ActivityLifecycleListener activityLifecycleCallback = new AbsSlideBackDestroyCallback(this);
  private Runnable finishTask = new AbsSlideBackFinishTask(this);

  /**
   * Pairs the previous activity's content view with the activity itself, or returns null when
   * there is none.
   */
  private Pair<View, Activity> getPreviousActivityInfo() {
    Activity previousActivity = this.getPreviousPreviewActivity();
    return previousActivity != null ? Pair.create(previousActivity.findViewById(android.R.id.content), previousActivity) : null;
  }

  private Activity getPreviousPreviewActivity() {
    // A finishing activity is dropped from the cache so a fresh lookup can replace it.
    if (this.previousActivity != null && this.previousActivity.isFinishing()) {
      this.previousActivity = null;
    }

    if (this.previousActivity == null && this.canFindPreviousActivity) {
      this.previousActivity = ActivityStack.getPreviousActivity(this);
      if (this.previousActivity == null) {
        this.canFindPreviousActivity = false;
      }

      // Subscribing to the previous activity's lifecycle makes its destroy event call
      // onPreviousActivityDestroyed.
      if (this.previousActivity instanceof ActivityLifecycleHost) {
        ((ActivityLifecycleHost)this.previousActivity).addLifecycleListener(this.activityLifecycleCallback);
      }
    }

    return this.previousActivity;
  }

  /**
   * Reached through the lifecycle callback; it searches again and, if nothing remains below, turns
   * sliding off for good.
   */
  void onPreviousActivityDestroyed() {
    if (Logger.debug()) {
      Logger.d("SlideActivity", "onPreviousActivityDestroyed(), previous activity destroy. Current activity = " + this.getLocalClassName() + " Previous activity = " + (this.previousActivity != null ? this.previousActivity.getLocalClassName() : ""));
    }

    // Detaching first unsubscribes from the destroyed activity and clears the cache, so the lookup
    // below searches the stack instead of returning the stale reference.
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

  @Override
  public SlideFrameLayout getSlideFrameLayout() {
    return this.slideFrameLayout;
  }

  /**
   * Unsubscribes from the previous activity so its host no longer holds a callback into this one.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.detachPreviousActivity();
  }

  /**
   * Offset runs from 0 (closed) to 1 (fully slid away); for example, with parallaxOffset -360,
   * offset 0.25 gives -270 and 0.75 gives -90, reaching 0 as the slide completes.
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
      // At a full slide every child of the frame except the first is removed before the finish
      // task is posted.
      int size = this.slideFrameLayout.getChildCount();
      if (size >= 2) {
        this.slideFrameLayout.removeViews(1, size - 1);
      }

      // Posting defers finishing until after this slide callback returns.
      this.slideFrameLayout.post(this.finishTask);
    }

  }

  public void setOnSlideFinishListener(OnSlideFinishListener listener) {
    this.onFinishListener = listener;
  }

  public void setPreviousActivitySlideFollow(boolean follow) {
    this.previousActivitySlideFollow = follow;
  }

  /**
   * Before the frame exists only the flag is stored; wrapWithStatusBarSpace applies it later.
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

  /**
   * The frame is built even when sliding is off; on a 1080-pixel-wide screen, for example,
   * parallaxOffset becomes -360.
   */
  @Override
  protected View wrapWithStatusBarSpace(View view) {
    if (this.slideable && this.getPreviousActivityInfo() == null) {
      this.slideable = false;
    }

    // The previous activity starts shifted left by a third of the screen width.
    this.parallaxOffset = -0.33333334F * (float)this.getResources().getDisplayMetrics().widthPixels;
    this.slideFrameLayout = new SlideFrameLayout(this);
    this.slideFrameLayout.setSlideable(this.slideable);
    this.slideFrameLayout.addPanelSlideListener(this);
    // The wrapped content becomes the frame's first child, the one kept when a full slide strips
    // the rest.
    this.slideFrameLayout.addView(super.wrapWithStatusBarSpace(view));
    this.slideFrameLayout.setActivityTransitionScaleProportion(0.98F);
    return this.slideFrameLayout;
  }

  /**
   * Focus is cleared from the frame only when the reported state is 1; other states are ignored.
   */
  @Override
  public void onSlideStateChanged(int state) {
    if (state == 1) {
      this.getSlideFrameLayout().clearFocus();
    }

  }

  /**
   * A close reported after a completed slide queues the finish task again; removing pending copies
   * first leaves exactly one queued.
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
   * Does nothing before the frame exists; otherwise hands the frame the previous content view,
   * parallax and decor background, and a null pair clears the preview.
   */
  private void updatePreviousActivityPreview(Pair<View, Activity> previousActivity, float parallax) {
    if (this.slideFrameLayout != null) {
      // Without slide-follow the previous content stays at its resting position for the whole
      // drag.
      if (!this.previousActivitySlideFollow) {
        parallax = 0.0F;
      }

      Drawable pa = null;
      View v;
      if (previousActivity != null) {
        v = previousActivity.first;
        Activity activity = previousActivity.second;
        // onSlideStart is called on every slide update with a positive offset, not once per
        // gesture.
        if (v != null && activity instanceof PreviousPreviewListener) {
          ((PreviousPreviewListener)activity).onSlideStart();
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
   * Implemented by the activity underneath so it learns that a slide is showing its content.
   */
  public interface PreviousPreviewListener {
    void onSlideStart();
  }

  public interface OnSlideFinishListener {
    boolean onFinish();
  }
}
