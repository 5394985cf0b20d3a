// Stand-in for the app framework's slide-back layout (not served): the content (first child) can be dragged right from
// the left edge; while it moves, the previous screen's content is drawn in the space it leaves, and the listeners hear
// the slide offset (0 in place, 1 slid out), the drag state and where the content came to rest.
package com.bytedance.article.baseapp.app.slideback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlideFrameLayout extends FrameLayout {
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpenStateChanged(View panel, boolean isOpen);

        void onSlideStateChanged(int state);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private boolean slideable = true;
    private float scaleProportion = 1f;
    private float slideOffset;
    private View previousContent;
    private float previousParallax;
    private Drawable previousBackground;

    public SlideFrameLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    // The previous content is drawn at this scale when the slide starts and grows to full size as it ends.
    public void setActivityTransitionScaleProportion(float proportion) {
        this.scaleProportion = proportion;
    }

    public void setPreviousContent(View content, float parallax, Drawable background) {
        this.previousContent = content;
        this.previousParallax = parallax;
        this.previousBackground = background;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slideable && getChildCount() > 0 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideable || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int left = child.getLeft();
        if (child == getChildAt(0) && left > 0 && previousContent != null) {
            int save = canvas.save();
            canvas.clipRect(0, 0, left, getHeight());
            if (previousBackground != null) {
                previousBackground.setBounds(0, 0, getWidth(), getHeight());
                previousBackground.draw(canvas);
            }
            float scale = scaleProportion + (1f - scaleProportion) * slideOffset;
            canvas.translate(previousParallax, 0);
            canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            previousContent.draw(canvas);
            canvas.restoreToCount(save);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(getChildAt(0), pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideOffset = getWidth() == 0 ? 0f : (float) left / getWidth();
            for (PanelSlideListener listener : listeners) {
                listener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean out = xvel > 0 || (xvel == 0 && slideOffset > 0.5f);
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (PanelSlideListener listener : listeners) {
                listener.onSlideStateChanged(state);
            }
            if (state == ViewDragHelper.STATE_IDLE && getChildCount() > 0) {
                for (PanelSlideListener listener : listeners) {
                    listener.onPanelOpenStateChanged(getChildAt(0), slideOffset < 1f);
                }
            }
        }
    }
}
