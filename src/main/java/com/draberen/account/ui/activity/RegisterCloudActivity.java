/*
 * Registration screen where the user enters an email, a phone number under a chosen country and an
 * SMS verification code. The verification button is driven by a Step state: SEND and RESEND queue
 * a code request (type 5) on BackgroundWorkService, and NEXT, reached once six or more code
 * characters are typed, queues a check (type 6). RegisterResult events come back on the main
 * thread and are routed by isSuccess to onRegisterResult, which opens RegisterInitPwdActivity on
 * code 0, or to onSendCodeResult, which starts a 60-second ResendCountdown. Text and focus
 * listeners keep the error icons and the button's enabled state in step with the fields.
 */
package com.draberen.account.ui.activity;

import app.account.DimenIds;
import app.account.IdResources;
import app.account.LayoutIds;
import app.account.StringIds;
import app.helper.ActivityTransition;
import app.helper.CommonHelper;
import app.helper.ErrorCodeMap;
import app.helper.ToastUtil;
import app.login.result.RegisterResult;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draberen.account.ui.activity.country.CountryEntry;
import com.draberen.account.ui.activity.country.ChooseCountryActivity;
import com.draberen.account.ui.service.BackgroundWorkService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smartisan.widget.SmartisanButton;
import smartisan.widget.TipsView;
import smartisan.widget.editor.LabelEditor;
import smartisan.widget.editor.SimpleEditor;

public class RegisterCloudActivity extends AccountActivity {
    private CountryEntry country;
    /**
     * Filled from the device only when READ_PHONE_STATE is held; compared with the entered number
     * to decide whether localPhoneHint shows.
     */
    private String devicePhoneNumber;
    /**
     * Null until the first successful send, replaced on each later one and cleared in onDestroy;
     * updateNextState uses it to pick RESEND over SEND.
     */
    private ResendCountdown countDownTimer;
    /**
     * Changed only through setState, which also redraws the button.
     */
    private Step state = Step.SEND;
    TipsView verificationNotice;
    ProgressBar verifyingProgress;
    TextView verificationText;
    View verificationButton;
    SimpleEditor verificationCodeEditor;
    ImageView phoneErrorIcon;
    SimpleEditor phoneEditor;
    TextView localPhoneHint;
    TextView phoneStateCodeView;
    SimpleEditor emailEditor;
    ImageView emailErrorIcon;
    LabelEditor countryEditor;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterResult result) {
        if (result.isSuccess()) {
            onRegisterResult(result.getRegisterCode(), result.getPhone(), result.getEmail(), result.getVerificationCode());
        } else {
            onSendCodeResult(result.getRegisterCode());
        }
    }

    void onCountryResult(int resultCode, Intent intent) {
        // A cancel or missing data is ignored; the picker returns its choice as a serialized
        // CountryEntry under "country".
        if (resultCode == RESULT_OK && intent != null) {
            Bundle args = intent.getExtras();
            CountryEntry entry = (CountryEntry) args.getSerializable("country");
            if (entry != null) {
                clearEditorFocus();
                // The button and phone error are recomputed afterwards because
                // getPhoneNumWithStateCode depends on country.code.
                setCountry(entry);
                refreshVerifyState();
            }
        }
    }

    void openCountryPicker() {
        hideSoftInput();
        Intent intent = new Intent();
        intent.setClass(this, ChooseCountryActivity.class);
        intent.putExtra("title_bean", titleBean);
        intent.putExtra("selected_country_name", country.name);
        // Request code 1 routes the answer to onCountryResult.
        startActivityForResult(intent, 1);
    }

    void onRegisterResult(int code, String phone, String email, String verificationCode) {
        // Code 0 means success; the password step receives phone, email and verification code as
        // extras.
        if (code == 0) {
            Intent intent = new Intent(this, RegisterInitPwdActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("email", email);
            intent.putExtra("verifyCode", verificationCode);
            intent.putExtra("title_bean", titleBean);
            ActivityTransition.startWithPopUpAnim(this, intent, false, 2);
        } else {
            // Submitting in NEXT disabled the button, so it is re-enabled here if phone and email
            // are still valid.
            if (state == Step.NEXT) {
                updateVerifyButton();
            }
            showRegisterError(code);
        }
    }

    void onSendCodeResult(int code) {
        verifyingProgress.setVisibility(View.GONE);
        // On success the code field gets focus and any running countdown is cancelled and replaced
        // by a fresh one before moving to RESEND.
        if (code == 0) {
            verificationCodeEditor.requestFocus();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new ResendCountdown();
            countDownTimer.start();
            // Coming from SEND, getSecondsLeft is still 60 before the first tick, so the button
            // shows the countdown for 60 and stays disabled; if already in RESEND, setState
            // redraws nothing and the next tick updates the text.
            setState(Step.RESEND);
        } else {
            // setState does not redraw when the state is unchanged, so a failed resend re-enables
            // the button here; from SEND with no timer, setState passes time 0 and the resend
            // label is shown.
            if (state == Step.RESEND) {
                updateVerifyButton();
            }
            setState(Step.RESEND);
            showRegisterError(code);
        }
    }

    /**
     * Result of the password step: RESULT_OK ends registration with RESULT_OK, anything else
     * clears the code so it must be typed again.
     */
    void onSmsResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            verificationCodeEditor.setText("");
        }
    }

    void submitVerification() {
        hideSoftInput();
        if (!CommonHelper.isNetworkAvailable(this)) {
            showNoNetworkDialog();
            return;
        }
        String phone;
        String email;
        // SEND and RESEND both request a code; NEXT submits the typed code.
        switch (state) {
            case RESEND:
            case SEND:
                email = emailEditor.getEditor().getText().toString().trim();
                // The prefix is stripped again only when it is +86, so "+86" with "12345" gives
                // "12345" while "+1" with "12345" stays "+1 12345".
                phone = stripCountryCode(getPhoneNumWithStateCode());
                // If either field is invalid nothing is queued and the button keeps its current
                // state.
                if (CommonHelper.isPhoneNumber(phone) && CommonHelper.isEmail(email)) {
                    verifyingProgress.setVisibility(View.VISIBLE);
                    verificationButton.setEnabled(false);
                    verificationButton.setAlpha(0.3F);
                    // Type 5 with no code asks for an SMS code; the reply arrives as a
                    // RegisterResult event.
                    BackgroundWorkService.enqueueVerify(5, phone, email, null);
                }
                break;
            case NEXT:
                email = emailEditor.getEditor().getText().toString().trim();
                phone = stripCountryCode(getPhoneNumWithStateCode());
                String code = verificationCodeEditor.getEditor().getText().toString().trim();
                // Codes shorter than six characters are ignored; no progress bar is shown for this
                // request.
                if (code.length() >= 6) {
                    verificationButton.setEnabled(false);
                    verificationButton.setAlpha(0.3F);
                    BackgroundWorkService.enqueueVerify(6, phone, email, code);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The verification button submits, and any SmartisanButton cancels. Every
        // other click, including the country editor's right widget, opens the picker.
        int id = view.getId();
        if (id == IdResources.verification_btn) {
            submitVerification();
        } else if (view instanceof SmartisanButton) {
            hideSoftInput();
            setResult(RESULT_CANCELED);
            finish();
        } else {
            openCountryPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onCountryResult(resultCode, data);
                break;
            case 2:
                onSmsResult(resultCode);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.register_activity);
        setupTitleBar(StringIds.login_cloud_register, false, true);
        initViews();
        // Installs the default country (code +86, letter Z) before any validation reads
        // country.code.
        setCountry(null);
        // Registered after the views exist because the event handlers touch them; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from calling back into the destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void setCountry(CountryEntry entry) {
        if (entry != null) {
            country = entry;
        } else {
            country = new CountryEntry();
            country.name = getString(StringIds.register_default_country_Name);
            country.letter = "Z";
            country.code = "+86";
        }
        countryEditor.setRightLabel(country.name);
        // Refreshes the prefix label only if one is already shown, so an untouched phone field
        // keeps an empty label.
        showStateCode(false);
    }

    private void showStateCode(boolean force) {
        // force is true when the phone field gains focus; the code is shown padded with four
        // leading spaces.
        if (force || !TextUtils.isEmpty(phoneStateCodeView.getText())) {
            phoneStateCodeView.setText("    " + country.code);
        }
    }

    private String stripCountryCode(String phone) {
        // Only the +86 prefix is removed, other codes stay in place, and null becomes an empty
        // string.
        if (!TextUtils.isEmpty(phone) && phone.startsWith("+86")) {
            phone = phone.substring(3, phone.length()).trim();
        } else {
            if (phone == null) {
                phone = "";
            }
            phone = phone.trim();
        }
        return phone;
    }

    private String getPhoneNumWithStateCode() {
        String text = phoneEditor.getEditor().getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            // +86 is joined straight to the number while any other code gets a separating space;
            // an empty field yields null rather than a bare prefix.
            String statecode = country.code.startsWith("+86") ? country.code : country.code + " ";
            return statecode + text;
        }
    }

    private void setState(Step newState) {
        // Calls with the current state do nothing, so callers that need a refresh call
        // updateVerifyButton first.
        if (state != newState) {
            state = newState;
            // The remaining countdown seconds decide whether RESEND shows the timer; with no timer
            // it is 0.
            int time = countDownTimer != null ? countDownTimer.getSecondsLeft() : 0;
            updateButtonForState(time);
        }
    }

    /**
     * Nothing is redrawn once the activity is finishing. setTextSize takes pixels here, matching
     * getDimensionPixelSize. RESEND with time above 0 keeps the button disabled and shows the
     * seconds. At 0, updateVerifyButton re-enables it only if phone and email are valid.
     */
    private void updateButtonForState(int time) {
        if (!isFinishing()) {
            switch (state) {
                case SEND:
                    updateVerifyButton();
                    verificationText.setText(StringIds.register_getVerificationCode);
                    int size1 = getResources().getDimensionPixelSize(DimenIds.register_verification_btn_size1);
                    verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size1);
                    verificationNotice.setVisibility(View.GONE);
                    break;
                case RESEND:
                    if (time <= 0) {
                        updateVerifyButton();
                        verificationText.setText(StringIds.register_resend);
                        int size = getResources().getDimensionPixelSize(DimenIds.register_verification_btn_size2);
                        verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                        verificationNotice.setVisibility(View.GONE);
                    } else {
                        verificationButton.setAlpha(0.3F);
                        verificationButton.setEnabled(false);
                        String resendFormat = getString(StringIds.register_resendCountDownTimer);
                        // With 42 seconds left, the register_resendCountDownTimer format is filled
                        // with 42.
                        String text = String.format(resendFormat, time);
                        verificationText.setText(text);
                        int size = getResources().getDimensionPixelSize(DimenIds.register_verification_btn_size2);
                        verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                        verificationNotice.setVisibility(View.VISIBLE);
                    }
                    break;
                case NEXT:
                    updateVerifyButton();
                    verificationText.setText(StringIds.register_nextStep);
                    int size2 = getResources().getDimensionPixelSize(DimenIds.register_verification_btn_size1);
                    verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);
                    verificationNotice.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void showRegisterError(int code) {
        // The server code is mapped to a string resource for the toast; the cases below also point
        // the user at the field involved.
        int errorCode = ErrorCodeMap.mapErrorCode(code);
        ToastUtil.showToastRes(errorCode);
        switch (code) {
            // codes that point at the email field
            case 1209:
            case 1207:
                showSoftInput2(emailEditor.getEditor());
                emailErrorIcon.setVisibility(View.VISIBLE);
                break;
            // codes that point at the phone field
            case 1204:
            case 1206:
                showSoftInput2(phoneEditor.getEditor());
                phoneErrorIcon.setVisibility(View.VISIBLE);
                localPhoneHint.setVisibility(View.GONE);
                // Phone errors also return the button to SEND.
                setState(Step.SEND);
                break;
        }
    }

    private void clearEditorFocus() {
        phoneEditor.clearFocus();
        verificationCodeEditor.clearFocus();
        emailEditor.clearFocus();
    }

    void initViews() {
        verificationNotice = (TipsView) findViewById(IdResources.verificationNotice);
        verifyingProgress = (ProgressBar) findViewById(IdResources.verifingProgress);
        verificationText = (TextView) findViewById(IdResources.verificationTxt);
        verificationButton = findViewById(IdResources.verification_btn);
        verificationButton.setOnClickListener(this);
        verificationCodeEditor = (SimpleEditor) findViewById(IdResources.editVerificationCode);
        phoneErrorIcon = (ImageView) findViewById(IdResources.edit_phone_error);
        phoneEditor = (SimpleEditor) findViewById(IdResources.editPhone);
        localPhoneHint = (TextView) findViewById(IdResources.localPhone);
        phoneStateCodeView = (TextView) findViewById(IdResources.register_phone_state_code);
        emailEditor = (SimpleEditor) findViewById(IdResources.editEmail);
        emailErrorIcon = (ImageView) findViewById(IdResources.edit_email_error);
        countryEditor = (LabelEditor) findViewById(IdResources.txt_country);
        countryEditor.setText(StringIds.register_edit_country_name);
        countryEditor.setOnRightWidgetClickListener(this);
        // On API 23 and later without READ_PHONE_STATE, the permission is requested with code 129
        // and the number is filled in by onRequestPermissionsResult; otherwise it is read now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, 129);
        } else {
            devicePhoneNumber = CommonHelper.getPhoneNumber(getApplicationContext());
        }

        // Without a device number the local phone hint is hidden.
        if (TextUtils.isEmpty(devicePhoneNumber)) {
            localPhoneHint.setVisibility(View.GONE);
        }
        phoneEditor.setText(devicePhoneNumber);
        // The email field takes focus and the keyboard first.
        showSoftInput2(emailEditor.getEditor());
        emailEditor.getEditor().setOnFocusChangeListener(new EmailFocusListener(this));
        emailEditor.getEditor().addTextChangedListener(new EmailTextWatcher(this));
        phoneEditor.getEditor().setOnFocusChangeListener(new RegisterCloudFocusListener(this));
        phoneEditor.getEditor().addTextChangedListener(new RegisterCloudTextWatcher(this));
        verificationCodeEditor.getEditor().addTextChangedListener(new RegisterCloudClearWatcher(this));
    }

    void updateEmailError() {
        // Runs on each email edit: the icon is hidden, then shown again only for invalid text that
        // is non-empty or focused; a valid email enables the button only when the phone is valid
        // too, otherwise leaving it as it was.
        String emailNum = emailEditor.getEditor().getText().toString().trim();
        String phoneNum = getPhoneNumWithStateCode();
        emailErrorIcon.setVisibility(View.GONE);
        if (CommonHelper.isEmail(emailNum)) {
            if (CommonHelper.isPhoneNumber(phoneNum)) {
                verificationButton.setEnabled(true);
                verificationButton.setAlpha(1);
            }
        } else {
            if (!TextUtils.isEmpty(emailNum) || emailEditor.getEditor().isFocused()) {
                emailErrorIcon.setVisibility(View.VISIBLE);
            }
            verificationButton.setEnabled(false);
            verificationButton.setAlpha(0.3F);
        }
    }

    void updatePhoneError() {
        // Unlike updatePhoneHintVisibility, an empty field never shows the icon here.
        phoneErrorIcon.setVisibility(View.GONE);
        String text = phoneEditor.getEditor().getText().toString();
        String fullPhone = getPhoneNumWithStateCode();
        if (!TextUtils.isEmpty(text) && !CommonHelper.isPhoneNumber(fullPhone)) {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            localPhoneHint.setVisibility(View.GONE);
        }
    }

    void updatePhoneHintVisibility() {
        String emailNum = emailEditor.getEditor().getText().toString().trim();
        String phoneNum = getPhoneNumWithStateCode();
        phoneErrorIcon.setVisibility(View.GONE);
        if (CommonHelper.isPhoneNumber(phoneNum)) {
            if (CommonHelper.isEmail(emailNum)) {
                verificationButton.setEnabled(true);
                verificationButton.setAlpha(1);
            }
            // The hint shows only when the entered number, with +86 stripped, equals the device
            // number.
            if (TextUtils.equals(devicePhoneNumber, stripCountryCode(phoneNum))) {
                localPhoneHint.setVisibility(View.VISIBLE);
            } else {
                localPhoneHint.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(phoneNum) || phoneEditor.getEditor().isFocused()) {
                phoneErrorIcon.setVisibility(View.VISIBLE);
            }
            localPhoneHint.setVisibility(View.GONE);
            verificationButton.setEnabled(false);
            verificationButton.setAlpha(0.3F);
        }
    }

    void updatePhoneErrorState(boolean hasFocus) {
        // Gaining focus always shows the country prefix; losing it with a number isPhoneNumber
        // rejects shows the error icon and hides the hint.
        if (hasFocus) {
            showStateCode(true);
        }
        String phoneNum = getPhoneNumWithStateCode();
        if (!hasFocus && !CommonHelper.isPhoneNumber(phoneNum)) {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            localPhoneHint.setVisibility(View.GONE);
        }
    }

    private void clearStateCodeIfEmpty() {
        // Blanks the prefix label when the phone field is empty, undoing showStateCode(true).
        String phoneNumWithStateCode = phoneEditor.getEditor().getText().toString();
        if (TextUtils.isEmpty(phoneNumWithStateCode)) {
            phoneStateCodeView.setText("");
        }
    }

    private void refreshVerifyState() {
        // Called after a country change, since both checks depend on the new code.
        updateVerifyButton();
        updatePhoneError();
        clearStateCodeIfEmpty();
    }

    private void updateVerifyButton() {
        // Sets the button from field validity alone, ignoring the state and the countdown.
        String emailNum = emailEditor.getEditor().getText().toString();
        String fullPhone = getPhoneNumWithStateCode();
        if (CommonHelper.isPhoneNumber(fullPhone) && CommonHelper.isEmail(emailNum)) {
            verificationButton.setAlpha(1);
            verificationButton.setEnabled(true);
        } else {
            verificationButton.setAlpha(0.3F);
            verificationButton.setEnabled(false);
        }
    }

    void updateEmailErrorVisibility(boolean hasFocus) {
        // Losing focus with an invalid email shows the icon; gaining focus never hides it.
        String emailNum = emailEditor.getEditor().getText().toString().trim();
        if (!hasFocus && !CommonHelper.isEmail(emailNum)) {
            emailErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    void updateNextState() {
        String verification = verificationCodeEditor.getEditor().getText().toString().trim();
        // Six or more characters move to NEXT; fewer fall back to RESEND if a code was sent, else
        // SEND, so deleting one digit of a six-digit code after a send returns to RESEND and shows
        // the countdown if it is still running.
        if (verification.length() >= 6) {
            setState(Step.NEXT);
        } else if (countDownTimer != null) {
            RegisterCloudActivity.this.setState(Step.RESEND);
        } else {
            RegisterCloudActivity.this.setState(Step.SEND);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 129: {
                // Empty arrays, which mean the request was interrupted, are ignored.
                if (permissions.length == 0 || grantResults.length == 0) {
                    return;
                }

                if (!TextUtils.equals(android.Manifest.permission.READ_PHONE_STATE, permissions[0])) {
                    return;
                }

                // A denial leaves the phone field and hint as initViews set them.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    devicePhoneNumber = CommonHelper.getPhoneNumber(getApplicationContext());

                    if (devicePhoneNumber == null) {
                        return;
                    }
                    if (localPhoneHint != null && localPhoneHint.getVisibility() == View.GONE) {
                        localPhoneHint.setVisibility(View.VISIBLE);
                    }
                    if (phoneEditor != null) {
                        phoneEditor.setText(devicePhoneNumber);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private class ResendCountdown extends CountDownTimer {
        /**
         * Seconds to show on the next tick; starts at 60 and drops by one after each tick.
         */
        private int secondsLeft = 60;

        public ResendCountdown() {
            // Runs for 61000 ms with a tick every 1000 ms.
            super(61000L, 1000L);
        }

        public int getSecondsLeft() {
            return this.secondsLeft;
        }

        @Override
        public void onFinish() {
            // Ticks and finish redraw only while in RESEND; in other states the count still falls
            // but the label is left alone.
            if (state == Step.RESEND) {
                RegisterCloudActivity.this.updateButtonForState(0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (state == Step.RESEND) {
                RegisterCloudActivity.this.updateButtonForState(secondsLeft);
            }
            // Decremented after drawing, so the first tick shows 60.
            secondsLeft -= 1;
        }
    }

    /**
     * SEND: no code requested yet; RESEND: a send was attempted and another is allowed once the
     * countdown ends; NEXT: a full code is typed and the button submits it.
     */
    enum Step {
        SEND,
        RESEND,
        NEXT;
    }
}
