/*
 * Serves as the shared base for the app's activities. onCreate creates an OAuth broadcast
 * receiver, runs the privacy check and colours the status bar. onResume registers that receiver
 * and marks the app as in the foreground, onPause undoes both, and both the receiver and onResume
 * call UserUtils.checkActivation when the OAuth status is 2. On first run the privacy dialog
 * appears and runtime permissions are requested, with each grant or denial reported to the
 * tracker; otherwise the onPermissionsReady hook runs at once. It also provides progress dialog
 * helpers that post to the UI thread, keyboard helpers, a finish that applies a caller-supplied
 * exit animation, and a startActivity that turns a missing target app into a toast.
 */
package com.draberen.bbs.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.callback.Callback;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.androidannotations.api.BackgroundExecutor;

public class BaseActivity extends FragmentActivity implements Callback {
    /**
     * Created in onCreate and registered only between onResume and onPause.
     */
    private OAuthReceiver oauthReceiver;
    private boolean shouldShowRationale;
    /**
     * Shown and dismissed by the runnables that showProgress and hideProgress post to the UI
     * thread.
     */
    smartisan.app.ProgressDialog2 progressDialog;
    private View.OnDragListener dragListener;
    /**
     * The privacy dialog's text size is in sp, TextView's default unit; the padding below is in
     * raw pixels on each side.
     */
    private int textSize = 16;
    private int dialogPadding = 30;

    /**
     * Runtime permissions exist only from Android M onward. The request goes out if either phone
     * state or external write access is missing, and it also asks for external read access. The
     * answer arrives in onRequestPermissionsResult under the same request code.
     */
    private void requestPhonePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
            requestPermissions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 0x7e5);
            return;
        }
    }

    /**
     * Cancels every background task with the "task_network" id; passing true also interrupts tasks
     * that are already running.
     */
    protected void cancelNetworkTasks() {
        BackgroundExecutor.cancelAll(
                "task_network", true);
    }

    /**
     * The message is placed in a TextView with a link movement method so the link span in it can
     * be tapped. The span starts where the policy text occurs in the full message and covers that
     * text's length. Outside touches and cancel are both disabled, leaving the two buttons and the
     * key listener as the only ways out.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String policy = this.getString(R.string.privacy_policy_dialog_message);
        String str = this.getString(R.string.privacy_policy);

        SpannableString spanString = CommonUtils.makeLinkSpan(this, policy, policy.indexOf(str), str.length());

        TextView dialogMessage = new TextView(this);
        dialogMessage.setText(spanString);
        dialogMessage.setTextColor(getResources().getColor(R.color.experience_plan_dialog_message_color));
        dialogMessage.setTextSize(textSize);
        dialogMessage.setPadding(dialogPadding, dialogPadding, dialogPadding, dialogPadding);
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setTitle(R.string.privacy_policy_dialog_title)
                .setView(dialogMessage)
                .setPositiveButton(R.string.privacy_policy_dialog_ok,
                        new NetworkPromptListener(this))
                .setNegativeButton(R.string.privacy_policy_dialog_quit,
                        new FirstStartConfirmListener(this));
        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setOnKeyListener(new BackKeyListener(this));
        dlg.show();
    }

    /**
     * On first run the privacy dialog and the permission prompt appear together, and
     * onPermissionsReady is called here only on the other branch.
     */
    protected void checkPrivacyPolicy() {
        if (UserUtils.getNetworkPromotFirst()) {
            showPrivacyDialog();
            requestPhonePermissions();
        } else {
            onPermissionsReady();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void startPost() {
        startPost(0, "", -1);
    }

    /**
     * The exit animation comes from an int array extra holding exactly two resource ids, applied
     * right after finish. Any other length keeps the default transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (getIntent() != null) {
            int[] anim = getIntent().getIntArrayExtra("mitara.intent.extra.ANIM_RESOURCE_ID");
            if (anim != null && anim.length == 2) {
                overridePendingTransition(anim[0], anim[1]);
            }
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view has focus,
     * because the window token is taken from the focused view.
     */
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    0);
        }
    }

    /**
     * Posted through runOnUiThread, so callers on any thread can use it.
     */
    public void hideProgress() {
        runOnUiThread(new DismissProgressRunnable(this));

    }

    /**
     * The platform has no isDestroyed below API 17, so this reports false there.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        oauthReceiver = new OAuthReceiver(this);

        checkPrivacyPolicy();

        // From Lollipop onward the window draws its own status bar background. The colour turns
        // grey when the AppPrefs mourning style switch is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_grey_color));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            }
        }
    }

    /**
     * Holds the activity through a weak reference. Any broadcast hides the progress dialog, and
     * when the OAuth status is 2 and the activity is still reachable, it checks activation.
     */
    private class OAuthReceiver extends BroadcastReceiver {
        private WeakReference<Activity> activityRef;

        public OAuthReceiver(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            if (UserUtils.getOAuthStatus() == 2
                    && activityRef.get() != null) {
                UserUtils.checkActivation(activityRef.get());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.helper.UserUtils.setAppInForeground(false);
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(oauthReceiver);
    }

    /**
     * An empty hook for subclasses, called from checkPrivacyPolicy when no first-run prompt is
     * needed.
     */
    public void onPermissionsReady() {

    }

    /**
     * Each permission in the result is reported on its own. Phone state goes under one event with
     * the key device_status_switch, and every other permission goes under the storage event with
     * the key storage_rights_switch. The value is 0 when granted and 1 when denied; for example, a
     * denied external read reports storage_rights_switch=1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x7e5) {
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].equals(Manifest.permission.READ_PHONE_STATE)) {
                    HashMap<String, Integer> sDetailMap = new HashMap<String, Integer>(1);
                    sDetailMap.put("device_status_switch",
                            grantResults[index] == PackageManager.PERMISSION_GRANTED ? 0 : 1);
                    TrackerAgent.getInstance().reportEvent("A210045", sDetailMap);
                } else {
                    HashMap<String, Integer> sDetailMap = new HashMap<String, Integer>(1);
                    sDetailMap.put("storage_rights_switch",
                            grantResults[index] == PackageManager.PERMISSION_GRANTED ? 0 : 1);
                    TrackerAgent.getInstance().reportEvent("A210044", sDetailMap);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.helper.UserUtils.setAppInForeground(true);
        // The direct status check covers an activation that finished while this screen was paused,
        // since the receiver is unregistered then.
        registerReceiver(oauthReceiver, new IntentFilter("com.draberen.bbs.oauth_activation"));
        if (UserUtils.getOAuthStatus() == 2) {
            UserUtils.checkActivation(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears Glide's memory cache every time an activity leaves view.
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    public void setDragListenerForBigScreen(View.OnDragListener listener) {
        this.dragListener = listener;
    }

    public View.OnDragListener getDragListenerForBigScreen() {
        return this.dragListener;
    }

    public void showProgress(int resId) {
        runOnUiThread(new ShowProgressRunnable(this, resId));
    }

    public void showLoading() {
        showProgress(R.string.loading);
    }

    /**
     * The OAuth progress text appears only while the OAuth status is 1.
     */
    public void showOAuthProgress() {
        if (UserUtils.getOAuthStatus() == 1) {
            showProgress(R.string.activation_progress_content);
        }
    }

    /**
     * A missing target app is logged and shown as a toast instead of throwing to the caller.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            BbsLog.warn("Can not start activity");
            MessageUtils.showResToast(
                    R.string.missing_app);
        }

    }

    /**
     * Records a tracker event and focuses the field, then returns whether the input method
     * accepted the request to show.
     */
    public boolean showKeyboard(EditText edittext) {
        TrackerAgent.getInstance().onEvent("A210051");
        edittext.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        return inputMethodManager.showSoftInput(edittext, 0);
    }

    /**
     * The no-argument startPost passes forum 0, an empty name and reply type -1.
     */
    public void startPost(int forumId, String forumName, int replyType) {
        UserUtils.startPost(this, forumId, forumName, replyType, null, "");
    }

}
