/*
 * Subclass of RegisterInitPwdActivity that does its setup. Before the parent's onCreate runs, it
 * fetches the account service and fills email, phone number and verification code from the launch
 * intent and then from any saved state. Setting the content view fires the view-changed notifier,
 * which calls onViewChanged. That binds the two password fields, the done button and the title,
 * attaches their listeners and finally calls setupViews. submitRegistration is moved onto a
 * background executor and onRegisterResult is reposted onto the main thread, so registration runs
 * off the UI thread and its result comes back on it.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.LoginOrRegisterResultBean;
import com.draberen.bbs.service.AccountServiceProvider;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterInitPwdActivity_ extends RegisterInitPwdActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. It is the current notifier only while init_ and the
     * parent's onCreate run, so the listener registration in init_ lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler bound to the main looper, used to move onRegisterResult onto the UI thread whichever
     * thread calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps init_ and super.onCreate, and the previous notifier is put back
        // afterwards so the static current notifier is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so views are bound only once the fields set in init_ are in
        // place; the override below then triggers onViewChanged.
        setContentView(R.layout.register_init_pwd_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userService = AccountServiceProvider.getInstance(this);
        // Extras are read before restoreState, so values from a saved state replace those from the
        // intent when the activity is recreated.
        readIntentExtras();
        // For a non-null bundle all three fields are overwritten, with null for any key that was
        // not saved.
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the parent has set the view, so onViewChanged
        // can find the views by id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the platform did not route the back key to onBackPressed, so the first,
        // non-repeated press is sent there by hand; the event still goes on to the parent.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks its id; each listener below is attached only when
        // its view was found.
        passwordEdit = (EditText) hasViews.internalFindViewById(R.id.editPassword);
        doneButton = (Button) hasViews.internalFindViewById(R.id.doneBtn);
        titleText = (TextView) hasViews.internalFindViewById(R.id.titlebar_title_tv);
        confirmPasswordEdit = (EditText) hasViews.internalFindViewById(R.id.editConfirmPassword);
        if (doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDoneClick();
                }
            });
        }
        View view_back_btn = hasViews.internalFindViewById(R.id.titlebar_back_btn);
        if (view_back_btn != null) {
            view_back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (passwordEdit != null) {
            // Both password fields share one focus handler; the view is passed along so the
            // handler can tell which field changed.
            passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focusState) {
                    onPasswordFocusChanged(view, focusState);
                }
            });
        }
        if (confirmPasswordEdit != null) {
            confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focusState) {
                    onPasswordFocusChanged(view, focusState);
                }
            });
        }
        // The password field is looked up again as a TextView to attach a watcher; only
        // onTextChanged does work, calling updateDoneButton on every edit of either field.
        TextView view_editPassword = (TextView) hasViews.internalFindViewById(R.id.editPassword);
        if (view_editPassword != null) {
            view_editPassword.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateDoneButton();
                }
            });
        }
        TextView view_editConfirmPassword = (TextView) hasViews.internalFindViewById(R.id.editConfirmPassword);
        if (view_editConfirmPassword != null) {
            view_editConfirmPassword.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateDoneButton();
                }
            });
        }
        // Runs last, after every field and listener is set, so setupViews can rely on them.
        setupViews();
    }

    private void readIntentExtras() {
        // With no extras the fields keep their current values. Each key is copied only when
        // present, so a new intent without phone_num leaves the old phoneNum in place.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("email")) {
            this.email = extras.getString("email");
        }
        if (extras.containsKey("phone_num")) {
            this.phoneNum = extras.getString("phone_num");
        }
        if (extras.containsKey("verificationCode")) {
            this.verificationCode = extras.getString("verificationCode");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with an intent that replaces the one the activity was started
        // with.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under keys that differ from the intent's (mEmail rather than email); restoreState
        // reads these same keys back.
        outState.putString("mEmail", this.email);
        outState.putString("mPhoneNumber", this.phoneNum);
        outState.putString("mVerificationCode", this.verificationCode);
    }

    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.email = bundle.getString("mEmail");
            this.phoneNum = bundle.getString("mPhoneNumber");
            this.verificationCode = bundle.getString("mVerificationCode");
        }
    }

    @Override
    public void onRegisterResult(final LoginOrRegisterResultBean result) {
        // Posted to the queue even when already on the main thread, so the parent's handling runs
        // in a later message, not inside the caller.
        handler_.post(new Runnable() {
            public void run() {
                RegisterInitPwdActivity_.super.onRegisterResult(result);
            }
        });
    }

    @Override
    public void submitRegistration(final String password) {
        // Queued on the executor under the id task_network with no delay, so the parent's network
        // call runs off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {
            public void execute() {
                try {
                    RegisterInitPwdActivity_.super.submitRegistration(password);
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler instead of
                    // being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
