package com.draberen.bbs.activity;

import com.draberen.bbs.widget.ComposeBottomView;

class ComposeBottomListener implements ComposeBottomView.ComposeStateListener {
    final PostActivity activity;

    ComposeBottomListener(PostActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onStateChanged(int oldState, int newState) {
        // Only a change into STATE_KEYBOARD hides the panel; oldState and other states are ignored.
        if (newState == ComposeBottomView.STATE_KEYBOARD) {
            activity.toggleEmojiPanel(false, false);
        }
    }
}
