// Stand-in for the utility library's ClipboardUtils (not served by Maven Central).
package com.bytedance.common.utility.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void copyText(Context context, String label, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
