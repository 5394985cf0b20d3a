/*
 * Watches the reply edit text and, on each change, checks only the changed characters for an emoji
 * code. It replaces the matched range in the editable with EmojiManager's replacement text; the
 * before and after callbacks do nothing.
 */
package com.draberen.bbs.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.draberen.bbs.utils.EmojiManager;
import com.draberen.bbs.utils.EmojiSpan;

class MentionTextWatcher implements TextWatcher {

    final PostActivity activity;

    MentionTextWatcher(PostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Start is clamped at zero and end at the text length, so subSequence stays within range.
        int strStart = start < 0 ? 0 : start;
        int end = start + count;
        if (end > sequence.length()) {
            end = sequence.length();
        }
        CharSequence str = sequence.subSequence(strStart, end);
        String keyPattern = str.toString();
        EmojiManager manage = EmojiManager.getInstance();
        int emotionIndex = manage.indexOfEmoji(keyPattern);
        CharSequence newStr = null;
        // Replace an emoji code typed in the changed range with its span-rendered form
        if (emotionIndex != -1) {
            newStr = manage.replaceEmojis(keyPattern);
            int endIndex = manage.getMatcherEndPosition();
            // The watcher detaches itself while editing, because the replace below would otherwise
            // call onTextChanged again for its own change.
            activity.replyEditText.removeTextChangedListener(this);
            Editable editable = activity.replyEditText.getText();
            // Old EmojiSpans over the match are removed first; the range works out to
            // strStart+emotionIndex through strStart+endIndex.
            EmojiSpan[] emos = editable.getSpans(strStart + emotionIndex, strStart
                    + emotionIndex + endIndex - emotionIndex, EmojiSpan.class);
            for (EmojiSpan span : emos) {
                activity.replyEditText.getText().removeSpan(span);
            }
            // For example, 4 characters inserted at 10 with a match at 1..4 replace editable
            // positions 11..14 with newStr characters 1..4.
            activity.replyEditText.getText().replace(strStart + emotionIndex,
                    strStart + emotionIndex + endIndex - emotionIndex, newStr, emotionIndex, endIndex);
            activity.replyEditText.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable e) {
    }

}
