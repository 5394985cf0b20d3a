/*
 * Extends LoginCloudActivity with view binding, instance-state saving and thread hops. onCreate
 * makes this instance's notifier current while init_ registers the activity as a listener, then
 * restores the previous notifier. Every later setContentView fires that notifier, so onViewChanged
 * binds the view fields, attaches click and text listeners and calls initViews. finishWithSuccess
 * and showLoginError are posted to the main looper. doLogin, completeLogin and saveTicket run
 * their parent versions on BackgroundExecutor, so callers on either thread return at once.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.TextView;

import app.login.bean.LoginResultBean;

import com.draberen.bbs.R;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginCloudActivity_
        extends LoginCloudActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it is made current only around init_ and super.onCreate, so listeners
     * registered then attach to this activity alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored once this
        // activity's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the listener, accountService and any restored
        // loginResult already exist when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still binds views after the notifier is restored, because setContentView calls
        // notifyViewChanged on this instance's own notifier; this call is what triggers
        // onViewChanged.
        setContentView(R.layout.login_clound_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountService = ConfigComponent.getInstance(this);
        // On a fresh start the bundle is null and loginResult keeps its default.
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the content is in place, so
        // onViewChanged finds the views of the new layout.
        super.setContentView(layoutResID);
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
        // Only below ECLAIR is the first, non-repeated back press routed to onBackPressed here;
        // super.onKeyDown runs in every case.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic findViewById infers the type the caller expects, so a wrong type fails as a
        // ClassCastException at the caller.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned even when its lookup returns null. The listeners below are
        // attached only to views that exist, so a layout lacking one of these ids is skipped
        // rather than crashing.
        this.titlebarBackButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_back_btn));
        this.loginNameEdit = ((EditText) hasViews.internalFindViewById(R.id.login_name));
        this.verifyCodeInput = ((EditText) hasViews.internalFindViewById(R.id.verify_code_input));
        this.verifyView = hasViews.internalFindViewById(R.id.verify_view);
        this.titlebarRightButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_right_btn));
        this.forgetPasswordText = ((TextView) hasViews.internalFindViewById(R.id.login_forget_password));
        this.loginButton = ((Button) hasViews.internalFindViewById(R.id.login_ok_btn));
        this.passwordEdit = ((EditText) hasViews.internalFindViewById(R.id.login_password));
        this.verifyIcon = ((ImageView) hasViews.internalFindViewById(R.id.verify_icon));
        View view_login_cloud_accout_register = hasViews.internalFindViewById(R.id.login_cloud_account_register);
        if (view_login_cloud_accout_register != null) {
            view_login_cloud_accout_register.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRegisterClick();
                }

            });
        }
        if (titlebarBackButton != null) {
            titlebarBackButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        if (forgetPasswordText != null) {
            forgetPasswordText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onForgetPasswordClick();
                }

            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLoginClick();
                }

            });
        }
        if (verifyIcon != null) {
            verifyIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    refreshVerifyCode();
                }

            });
        }
        View view_verify_refresh = hasViews.internalFindViewById(R.id.verify_refresh);
        if (view_verify_refresh != null) {
            view_verify_refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    refreshVerifyCode();
                }

            });
        }
        // The name field is looked up again as a TextView for this watcher. The before and after
        // callbacks are empty, and each text change is forwarded with its view to
        // onInputTextChanged.
        final TextView loginNameView = ((TextView) hasViews.internalFindViewById(R.id.login_name));
        if (loginNameView != null) {
            loginNameView.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    onInputTextChanged(loginNameView, charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

            });
        }
        // The password field gets the same forwarding, so onInputTextChanged receives the password
        // view along with its new text.
        final TextView passwordView = ((TextView) hasViews.internalFindViewById(R.id.login_password));
        if (passwordView != null) {
            passwordView.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    onInputTextChanged(passwordView, charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

            });
        }
        // Runs last, once every field above has been assigned and every listener attached.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key restoreState reads, so loginResult survives the activity being
        // recreated.
        outState.putSerializable("mLoginOrRegisterResultBean", loginResult);
    }

    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            loginResult = ((LoginResultBean) bundle.getSerializable("mLoginOrRegisterResultBean"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 goes to onActivationResult with its result code and data; any other code
        // ends after the parent's handling.
        switch (requestCode) {
            case 0: {
                onActivationResult(resultCode, data);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void finishWithSuccess() {
        // Posting defers the parent call to the main thread even when it is called there, so it
        // runs after the current message finishes rather than at once.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LoginCloudActivity_.super.finishWithSuccess();
            }
        });
    }

    @Override
    public void showLoginError(final LoginResultBean resultBean) {
        // The result bean is captured and used when the runnable runs on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LoginCloudActivity_.super.showLoginError(resultBean);
            }
        });
    }

    @Override
    public void doLogin(final String loginName, final String loginPassword, final String verifyCode) {
        // Runs the parent's doLogin on the executor under id task_network with no delay; the
        // caller gets neither a return value nor an exception.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {

            @Override
            public void execute() {
                try {
                    LoginCloudActivity_.super.doLogin(loginName, loginPassword, verifyCode);
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler instead of
                    // being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void completeLogin(final LoginResultBean resultBean) {
        // The parent's completeLogin runs off the caller's thread, the same way as doLogin.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {

            @Override
            public void execute() {
                try {
                    LoginCloudActivity_.super.completeLogin(resultBean);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveTicket(final String oldTicket, final String localPhoneHelperTmpToken) {
        // saveTicket also runs in the background, with the same failure handling.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {

            @Override
            public void execute() {
                try {
                    LoginCloudActivity_.super.saveTicket(oldTicket, localPhoneHelperTmpToken);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
