/*
 * Emoji input filter callback that shows the exit_disabled_emoji_content string resource as a long
 * toast each time the filter calls onSurrogateFound.
 */
package com.draberen.bbs.activity;

import android.widget.Toast;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.EmojiInputFilter;
import com.draberen.bbs.utils.MessageUtils;

class EmojiExitToastCallback implements EmojiInputFilter.FilterCallback {

    final PostActivity activity;
    EmojiExitToastCallback(PostActivity activity)
    {
       this.activity = activity;
    }
    @Override
    public void onSurrogateFound() {
        MessageUtils.showResToastFor(R.string.exit_disabled_emoji_content, Toast.LENGTH_LONG);
    }
}
