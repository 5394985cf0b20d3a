// Stand-in for the router library's IntentRouter (not served by Maven Central): there are no routes, so processing only marks the intent.
package com.bytedance.router;

import android.content.Intent;

public class IntentRouter {
    private static final String PROCESSED = "intent_router_processed";

    public static boolean isProcessed(Intent intent) {
        return intent == null || intent.getBooleanExtra(PROCESSED, false);
    }

    public static Intent process(Intent intent) {
        return intent.putExtra(PROCESSED, true);
    }
}
