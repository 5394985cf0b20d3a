/*
 * Trampoline activity with no UI. It parses an intent URI from its extras, launches it as a
 * service or an activity depending on a type code, and then finishes within the same onCreate.
 */
package com.ss.android.common.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.net.URISyntaxException;

public class RedirectActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        Logger.log("RedirectActivity", "onCreate");
        super.onCreate(bundle);
        Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
            return;
        }

        String uri = intent.getStringExtra("RedirectActivity.extra.uri");
        int type = intent.getIntExtra("RedirectActivity.extra.type", 0);
        // A missing URI, or a type of 0, which is the default, finishes here without launching
        // anything.
        if (TextUtils.isEmpty(uri) || type == 0) {
            this.finish();
            return;
        }

        Intent redirectIntent = null;

        try {
            redirectIntent = Intent.parseUri(uri, 0);
            Logger.log("RedirectActivity", redirectIntent.toString());
            // 101: start as service, 100: start as activity
            if (101 == type) {
                try {
                    // Errors from starting the service are swallowed, so the activity still
                    // reaches finish.
                    this.startService(redirectIntent);
                } catch (Throwable ignored) {
                    ;
                }
            } else if (100 == type) {
                this.startActivity(redirectIntent);
            }
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and any other type value launches nothing.
            Logger.log("RedirectActivity", e.toString());
        }

        this.finish();
    }
}
