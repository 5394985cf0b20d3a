package com.draberen.bbs.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops surrogate characters (emoji outside the basic plane) from the input and tells the
 * callback when it did.
 */
public class EmojiInputFilter implements InputFilter {

    public interface FilterCallback {
        void onSurrogateFound();
    }

    public interface EmojiVerificationResult {
        void emojiResult(boolean result, String str);
    }

    private FilterCallback filterCallback;
    private EmojiVerificationResult verificationResult;

    public EmojiInputFilter(FilterCallback callback) {
        filterCallback = callback;
    }

    public EmojiInputFilter(EmojiVerificationResult result) {
        verificationResult = result;
    }

    /**
     * Returns null, which keeps the input as typed, when it holds no surrogate.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isSurrogate(c)) {
                kept.append(c);
            }
        }
        boolean found = kept.length() != end - start;
        if (verificationResult != null) {
            verificationResult.emojiResult(found, source.subSequence(start, end).toString());
        }
        if (!found) {
            return null;
        }
        if (filterCallback != null) {
            filterCallback.onSurrogateFound();
        }
        return kept;
    }
}
