/*
 * Shows a non-cancelable progress dialog while the APK named in the intent is installed, and
 * InstallCallback then launches the pending intent or finishes. onResume starts the install once
 * per intent object. onNewIntent stores a new intent, so the next resume starts another install.
 */
package com.ss.android.article.base.feature.plugin;

import app.res3.ResourceIds;
import app.base.core.widget.ProgressDialogFactory;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.app.AbsActivity;

public class WaitingActivity extends AbsActivity {

    ProgressDialog progressDialog;
    private Intent startedIntent;

    private void initProgressDialog() {
        // Built in onCreate, so it exists before the first onResume shows it.
        progressDialog = ProgressDialogFactory.create(this);
        progressDialog.setMessage(this.getString(ResourceIds.load_plugin_waiting));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProgressDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes onResume see a different object and start another install.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            String apkPath = intent.getStringExtra("apkPath");
            Intent pendingIntent = intent.getParcelableExtra("pendingIntent");
            // This is a reference comparison, so resuming with the same intent does not start a
            // second install.
            if (intent != startedIntent) {
                startedIntent = intent;
                PluginManager.startInstall(apkPath, new InstallCallback(this, pendingIntent));
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            // Any failure reading the extras or starting the install closes the screen instead of
            // leaving the dialog up.
            Logger.log(PluginManager.TAG, "catch", e);
            this.finish();
        }
    }
}
