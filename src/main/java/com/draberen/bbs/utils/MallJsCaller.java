/*
 * Exposes hiddenTableBar to page JavaScript; calling it only writes a debug log.
 */
package com.draberen.bbs.utils;

import android.webkit.JavascriptInterface;

public class MallJsCaller {

    @JavascriptInterface
    public void hiddenTableBar() {
        BbsLog.debug("hiddenTableBar");
    }
}
