/*
 * Glide target that puts the loaded drawable straight into the activity's avatarView.
 */
package com.draberen.bbs.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Shows the circle-cropped avatar the user picked.
 */
class AvatarImageTarget extends SimpleTarget<GlideDrawable> {

    final BBSActivationActivity activity;

    AvatarImageTarget(BBSActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // Runs when Glide delivers the drawable; glideAnimation is ignored, so the image appears
        // without a transition.
        activity.avatarView.setImageDrawable(resource);
    }
}
