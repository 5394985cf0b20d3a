/*
 * Exposes the SlideFrameLayout an activity built, which may be null when none was built.
 */
package com.bytedance.article.baseapp.app.slideback;

public interface SlideFrameProvider {
    SlideFrameLayout getSlideFrameLayout();
}
