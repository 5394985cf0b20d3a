/*
 * Blank-state view that adds setters for its image, its primary and secondary hint texts, its
 * action button text and its image visibility. Each setter forwards to the matching child view
 * returned by the base class getters.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;

import smartisan.widget.SmartisanBlankView;

public class SmartisanBlankViewBBS extends SmartisanBlankView {

    public SmartisanBlankViewBBS(Context context) {
        // Both shorter constructors chain down to the three-argument one, with null attributes and
        // style 0.
        this(context, null);
    }

    public SmartisanBlankViewBBS(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartisanBlankViewBBS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageResource(int resId) {
        getImageView().setImageResource(resId);
    }

    public void setPrimaryHint(int resId) {
        getPrimaryHintView().setText(resId);
    }

    public void setPrimaryHint(String text) {
        getPrimaryHintView().setText(text);
    }

    public void setSecondaryHint(int resId) {
        getSecondaryHintView().setText(resId);
    }

    public void setSecondaryHint(String text) {
        getSecondaryHintView().setText(text);
    }

    public void setActionButtonText(String text) {
        getActionButton().setText(text);
    }

    /**
     * Takes any View visibility constant and passes it unchanged to the image view.
     */
    public void setImageViewVisibility(int gone) {
        getImageView().setVisibility(gone);
    }
}
