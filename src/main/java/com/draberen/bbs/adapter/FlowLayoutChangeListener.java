/*
 * Decides once, after the flow layout has laid out its children, whether one child's marker view
 * is shown, by checking the child's index against the layout's reported last-of-line positions.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.widget.MyFlowLayout;

/**
 * Hides the given child view when its item ends a line of the flow layout.
 */
class FlowLayoutChangeListener implements View.OnLayoutChangeListener {
    final MyFlowLayout flowLayout;
    final int childIndex;
    final View childView;
    final ForumAreaListAdapter adapter;

    FlowLayoutChangeListener(ForumAreaListAdapter adapter,
            MyFlowLayout layout, int childIndex, View childView) {
        this.adapter = adapter;
        this.flowLayout = layout;
        this.childIndex = childIndex;
        this.childView = childView;
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (flowLayout.getEachLineLastChildPoi().contains(childIndex)) {
            childView.setVisibility(View.INVISIBLE);
        } else {
            childView.setVisibility(View.VISIBLE);
        }
        // It removes itself after the first callback, so listeners added on each bind run once and
        // do not pile up on the reused layout.
        flowLayout.removeOnLayoutChangeListener(this);
    }
}
