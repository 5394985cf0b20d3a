/*
 * Emoji filter callback for the post header: when the filter reports a surrogate character, it
 * shows a toast from a string resource. The stored layout is not read here.
 */
package com.draberen.bbs.widget;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.EmojiInputFilter;
import com.draberen.bbs.utils.MessageUtils;

class PostHeaderEmojiCallbackAlt implements EmojiInputFilter.FilterCallback {
    final PostHeaderDynamicLayout layout;

    PostHeaderEmojiCallbackAlt(PostHeaderDynamicLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSurrogateFound() {
        MessageUtils.showResToast(R.string.exit_disabled_emoji_title);
    }
}
