/*
 * Extends RegisterCloudActivity and puts its annotations into effect. During onCreate it registers
 * itself for view-change notifications and injects the account service. Setting the layout binds
 * every view field, attaches the click, focus and text listeners, and then calls setupViews.
 * UI-thread callbacks are posted to a main-looper handler, and network calls run as
 * BackgroundExecutor tasks with the id "task_network". onActivityResult routes request codes 1 and
 * 2 to the country and registration result handlers.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.c.AccountServiceProvider;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mitara.widget.TipsView;

public final class RegisterCloudActivity_
    extends RegisterCloudActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that onViewChanged is registered with. Every setContentView variant fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted result callbacks run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registerViewListeners registers with this
        // instance's notifier. The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListeners(savedInstanceState);
        // The handler and userService must exist before super.onCreate and before any background
        // call is made.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored but fires onViewChangedNotifier_ directly. The
        // result is view binding, listener setup and finally setupViews.
        setContentView(R.layout.register_activity);
    }

    private void registerViewListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void init_(Bundle savedInstanceState) {
        handler_ = new Handler(Looper.getMainLooper());
        userService = AccountServiceProvider.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only platforms older than ECLAIR get an explicit onBackPressed call on the
                    // first key-down. Every key event still reaches super.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) && (event.getRepeatCount() == 0)) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned by id from the current layout. A missing id leaves that field
        // null.
        emailEdit = ((EditText) hasViews.internalFindViewById(R.id.editEmail));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.verifingProgress));
        verificationNotice = ((TipsView) hasViews.internalFindViewById(R.id.verificationNotice));
        localPhoneText = ((TextView) hasViews.internalFindViewById(R.id.localPhone));
        emailErrorIcon = ((ImageView) hasViews.internalFindViewById(R.id.edit_email_error));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.editPhone));
        verificationButton = hasViews.internalFindViewById(R.id.verification_btn);
        countryText = ((TextView) hasViews.internalFindViewById(R.id.txt_country));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.titlebar_title_tv));
        phoneStateCodeText = ((TextView) hasViews.internalFindViewById(R.id.register_phone_state_code));
        verificationText = ((TextView) hasViews.internalFindViewById(R.id.verificationTxt));
        titleBackButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_back_btn));
        titleRightButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_right_btn));
        verificationCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.editVerificationCode));
        phoneErrorIcon = ((ImageView) hasViews.internalFindViewById(R.id.edit_phone_error));
        {
            // The country row is not stored in a field. It only receives a click listener.
            View view = hasViews.internalFindViewById(R.id.country_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterCloudActivity_.this.onCountryClick();
                    }

                }
                );
            }
        }
        // Listeners are attached only to views that were found, so a layout without a view simply
        // skips that wiring.
        if (titleRightButton!= null) {
            titleRightButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterCloudActivity_.this.onCancelClick();
                }

            }
            );
        }
        if (verificationButton!= null) {
            verificationButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterCloudActivity_.this.onVerificationClick();
                }

            }
            );
        }
        if (emailEdit!= null) {
            emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    RegisterCloudActivity_.this.onEmailFocusChanged(hasFocus);
                }

            }
            );
        }
        if (phoneEdit!= null) {
            phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    RegisterCloudActivity_.this.onPhoneFocusChanged(hasFocus);
                }

            }
            );
        }
        {
            // Each watcher calls its handler on every text change, including programmatic setText
            // calls such as the prefill in setupViews.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.editPhone));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        RegisterCloudActivity_.this.onPhoneTextChanged();
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.editEmail));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        RegisterCloudActivity_.this.onEmailTextChanged();
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.editVerificationCode));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        RegisterCloudActivity_.this.onCodeTextChanged();
                    }

                }
                );
            }
        }
        // Runs last, after all listeners are attached, so the phone prefill in setupViews triggers
        // onPhoneTextChanged.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 comes from the password page and 1 from the country chooser. Other codes
        // fall through untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  2:
                this.onRegisterResult(resultCode);
                break;
            case  1:
                this.onCountryResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestCodeResult(final int errno) {
        // The call is always posted, even from the main thread, so the parent's UI logic runs on a
        // later loop pass.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterCloudActivity_.super.onRequestCodeResult(errno);
            }

        }
        );
    }

    @Override
    public void onSubmitResult(final int errno, final String phone, final String email, final String verificationCode) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterCloudActivity_.super.onSubmitResult(errno, phone, email, verificationCode);
            }

        }
        );
    }

    @Override
    public void requestCode(final String phone, final String email) {
        // Queues the parent's blocking service call under the id "task_network" with zero delay.
        // Any throwable is forwarded to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {


            @Override
            public void execute() {
                try {
                    RegisterCloudActivity_.super.requestCode(phone, email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void submitCode(final String phone, final String email, final String verificationCode) {
        // Same queuing as requestCode, for the code-check call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {


            @Override
            public void execute() {
                try {
                    RegisterCloudActivity_.super.submitCode(phone, email, verificationCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
