/*
 * Runs the first registration step. The user enters an email, picks a country for the phone
 * prefix, enters a phone number, requests a verification code and then submits it. One button
 * cycles through three states held in verificationState: SEND, RESEND and NEXT. Requests run on a
 * background task, and their results come back on the UI thread. A successful code request starts
 * a 60-second resend countdown in resendTimer. A successful check opens the password page with
 * request code 2, and this screen finishes with RESULT_OK only when that page returns RESULT_OK.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.choosecountry.ChooseCountryActivity;
import com.draberen.bbs.activity.choosecountry.Country;
import com.draberen.bbs.c.AccountService;
import com.draberen.bbs.d.ActivityLauncher;
import com.draberen.bbs.d.AppUtils;
import com.draberen.bbs.d.ErrorMessages;
import com.draberen.bbs.d.LocalPhoneHelper;
import com.draberen.bbs.d.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import mitara.widget.TipsView;

/**
 * The view fields below are looked up and assigned by the RegisterCloudActivity_ subclass when the
 * layout is set. That subclass also provides the background and UI-thread versions of the
 * annotated methods.
 */
@EActivity(R.layout.register_activity)
public class RegisterCloudActivity extends BaseActivity {
    @ViewById(R.id.titlebar_back_btn)
    TextView titleBackButton;
    @ViewById(R.id.titlebar_title_tv)
    TextView titleText;
    @ViewById(R.id.titlebar_right_btn)
    TextView titleRightButton;

    @ViewById(R.id.txt_country)
    TextView countryText;
    @ViewById(R.id.edit_email_error)
    ImageView emailErrorIcon;
    @ViewById(R.id.editEmail)
    EditText emailEdit;
    @ViewById(R.id.register_phone_state_code)
    TextView phoneStateCodeText;
    @ViewById(R.id.localPhone)
    TextView localPhoneText;
    @ViewById(R.id.editPhone)
    EditText phoneEdit;
    @ViewById(R.id.edit_phone_error)
    ImageView phoneErrorIcon;
    @ViewById(R.id.editVerificationCode)
    EditText verificationCodeEdit;
    @ViewById(R.id.verification_btn)
    View verificationButton;
    @ViewById(R.id.verificationTxt)
    TextView verificationText;
    @ViewById(R.id.verifingProgress)
    ProgressBar progressBar;
    @ViewById(R.id.verificationNotice)
    TipsView verificationNotice;

    @Bean
    AccountService userService;

    /**
     * After setupViews this is never null, because setSelectedCountry(null) installs a default.
     * onCountryClick and getPhoneNumWithStateCode dereference it without checks.
     */
    private Country selectedCountry;
    /**
     * Stays null until a code request succeeds. Whether it is null decides between RESEND and SEND
     * when the code field drops below 6 characters.
     */
    private ResendTimer resendTimer;
    private VerificationState verificationState = VerificationState.SEND;

    @AfterViews
    void setupViews() {
        // This must come before phoneEdit.setText below. That call fires onPhoneTextChanged, which
        // reads selectedCountry.stateCode.
        setSelectedCountry(null);

        titleBackButton.setVisibility(View.INVISIBLE);
        titleRightButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.login_cloud_register);

        // The label marking the number as the device's own is hidden when the device reports no
        // number. The setText that follows fires the phone text handler, which shows or hides the
        // label again.
        String localNumber = LocalPhoneHelper.getLocalNumber();
        if (TextUtils.isEmpty(localNumber)) {
            localPhoneText.setVisibility(View.GONE);
        }
        phoneEdit.setText(localNumber);
        // start from EditEmail first
        focusAndShowKeyboard(emailEdit);
    }

    @FocusChange(R.id.editEmail)
    void onEmailFocusChanged(boolean hasFocus) {
        String email = emailEdit.getText().toString().trim();
        // Validation errors appear only when focus leaves the field. While the user types,
        // onEmailTextChanged manages the icon.
        if (!hasFocus && !AppUtils.isValidEmail(email)) {
            emailErrorIcon.setVisibility(View.VISIBLE);
        }
    }

    @FocusChange(R.id.editPhone)
    void onPhoneFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Forcing the prefix makes it appear on focus even when clearStateCodeIfEmpty has
            // blanked it for an empty field.
            updatePhoneStateCode(true);
        }

        // This is null when the phone field is empty.
        String phone = getPhoneNumWithStateCode();
        if (!hasFocus && !AppUtils.isValidPhoneNumber(phone)) {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            localPhoneText.setVisibility(View.GONE);
        }
    }

    @TextChange(R.id.editEmail)
    void onEmailTextChanged() {
        String email = emailEdit.getText().toString().trim();
        String phone = getPhoneNumWithStateCode();

        emailErrorIcon.setVisibility(View.GONE);

        // A valid email enables the button only if the phone is also valid. With a valid email and
        // an invalid phone, the button is left as the phone handler set it.
        if (AppUtils.isValidEmail(email)) {
            if (AppUtils.isValidPhoneNumber(phone)) {
                verificationButton.setEnabled(true);
                verificationButton.setAlpha(1.0f);
            }
        } else {
            // The icon shows for a non-empty invalid email, or for an empty field that currently
            // has focus.
            if (!TextUtils.isEmpty(email) || emailEdit.isFocused()) {
                emailErrorIcon.setVisibility(View.VISIBLE);
            }

            verificationButton.setEnabled(false);
            verificationButton.setAlpha(0.3f);
        }
    }

    @TextChange(R.id.editPhone)
    void onPhoneTextChanged() {
        String email = emailEdit.getText().toString().trim();
        String phone = getPhoneNumWithStateCode();

        phoneErrorIcon.setVisibility(View.GONE);

        if (AppUtils.isValidPhoneNumber(phone)) {
            if (AppUtils.isValidEmail(email)) {
                verificationButton.setEnabled(true);
                verificationButton.setAlpha(1.0f);
            }

            // Show "local phone" text if it is the same as device
            if (TextUtils.equals(LocalPhoneHelper.getLocalNumber(), stripCountryCode(phone))) {
                localPhoneText.setVisibility(View.VISIBLE);
            } else {
                localPhoneText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(phone) || phoneEdit.isFocused()) {
                phoneErrorIcon.setVisibility(View.VISIBLE);
            }
            localPhoneText.setVisibility(View.GONE);

            verificationButton.setEnabled(false);
            verificationButton.setAlpha(0.3f);
        }
    }

    @TextChange(R.id.editVerificationCode)
    void onCodeTextChanged() {
        String verificationCode = verificationCodeEdit.getText().toString().trim();
        // With six or more characters the button becomes "next". Shorter input falls back to
        // RESEND if a code was already sent, otherwise to SEND.
        if (verificationCode.length() >= 6) {
            setVerificationState(VerificationState.NEXT);
        } else if (resendTimer != null) {
            setVerificationState(VerificationState.RESEND);
        } else {
            setVerificationState(VerificationState.SEND);
        }
    }

    @Click(R.id.country_layout)
    void onCountryClick() {
        hideSoftInput();

        Intent intent = new Intent();
        intent.setClass(RegisterCloudActivity.this, ChooseCountryActivity.class);
        // Pass one parameter to the choose country page
        intent.putExtra("selected_country_name", selectedCountry.name);
        // Request code 1 routes the chosen country to onCountryResult.
        startActivityForResult(intent, 1);
    }

    @Click(R.id.titlebar_right_btn)
    void onCancelClick() {
        hideSoftInput();

        setResult(RESULT_CANCELED);
        finish();
    }

    @Click(R.id.verification_btn)
    void onVerificationClick() {
        hideSoftInput();

        if (!AppUtils.isNetworkAvailable(this)) {
            showNetworkError();
        } else {
            switch (verificationState) {
                case SEND:
                case RESEND: {
                    String email = emailEdit.getText().toString().trim();
                    // A "+86" prefix is removed before validation and sending. Any other prefix
                    // reaches the service as code, space and number.
                    String phone = stripCountryCode(getPhoneNumWithStateCode());

                    if (AppUtils.isValidPhoneNumber(phone) && AppUtils.isValidEmail(email)) {
                        // The button stays disabled while the request is in flight, which blocks a
                        // second request. onRequestCodeResult restores it through the state
                        // update.
                        progressBar.setVisibility(View.VISIBLE);
                        verificationButton.setEnabled(false);
                        verificationButton.setAlpha(0.3f);

                        requestCode(phone, email);
                    }
                    break;
                }
                case NEXT: {
                    String email = emailEdit.getText().toString().trim();
                    String phone = stripCountryCode(getPhoneNumWithStateCode());
                    String code = verificationCodeEdit.getText().toString().trim();
                    // The code length is checked again here, because state and field can diverge
                    // before the tap.
                    if (code.length() >= 6) {
                        verificationButton.setEnabled(false);
                        verificationButton.setAlpha(0.3f);
                        submitCode(phone, email, code);
                    }
                    break;
                }
            }
        }
    }

    @Background(id = "task_network")
    void requestCode(String phone, String email) {
        // Runs off the UI thread. The blocking service result is passed to the UI-thread callback.
        onRequestCodeResult(userService.sendVerificationCode(phone, email));
    }

    @UiThread
    void onRequestCodeResult(int errno) {
        progressBar.setVisibility(View.GONE);

        // An errno of 0 is success. Any earlier timer is cancelled so two countdowns never drive
        // the button at once.
        if (errno == 0) {
            verificationCodeEdit.requestFocus();
            if (resendTimer != null) {
                resendTimer.cancel();
            }
            resendTimer = new ResendTimer();
            resendTimer.start();
            setVerificationState(VerificationState.RESEND);
        } else {
            // setVerificationState does nothing if the state is already RESEND. This direct call
            // redraws the button as "resend" with zero seconds left.
            if (verificationState == VerificationState.RESEND) {
                updateVerificationButton(0);
            }
            setVerificationState(VerificationState.RESEND);
            // Runs after the state change, so a phone error can still move the state back to SEND.
            handleErrorCode(errno);
        }
    }

    @Background(id = "task_network")
    void submitCode(String phone, String email, String code) {
        onSubmitResult(userService.checkVerificationCode(phone, email, code), phone, email, code);
    }

    @UiThread
    void onSubmitResult(int errno, String phone, String email, String verificationCode) {
        if (errno == 0) {
            // The phone number (without "+86"), email and code are handed to the password page.
            // The result arrives under request code 2.
            Intent intent = new Intent(this, RegisterInitPwdActivity_.class);
            intent.putExtra("phone_num", phone);
            intent.putExtra("email", email);
            intent.putExtra("verificationCode", verificationCode);
            ActivityLauncher.startForResult(this, intent, false, 2);
        } else {
            // The submit tap disabled the button. This re-enables it if the inputs are still
            // valid, so the user can try again.
            if (verificationState == VerificationState.NEXT) {
                updateSubmitButton();
            }
            handleErrorCode(errno);
        }
    }

    private void handleErrorCode(int errno) {
        // The lookup falls back to -1 when the code has no mapped message.
        ToastUtils.show(ErrorMessages.messageIds.get(errno, -1));
        switch (errno) {
            // Codes 1204 and 1206 point the user back to the phone field and reset the button to
            // SEND, so a new code must be requested.
            case 1204:
            case 1206: {
                focusAndShowKeyboard(phoneEdit);
                phoneErrorIcon.setVisibility(View.VISIBLE);
                localPhoneText.setVisibility(View.GONE);
                setVerificationState(VerificationState.SEND);
                break;
            }
            // Codes 1207 and 1209 point the user to the email field but keep the current button
            // state.
            case 1207:
            case 1209:
                focusAndShowKeyboard(emailEdit);
                emailErrorIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnActivityResult(2)
    void onRegisterResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // Registration succeeded
            setResult(RESULT_OK);
            finish();
        } else {
            // Clearing the code fires onCodeTextChanged, which moves the state out of NEXT and
            // redraws the button.
            verificationCodeEdit.setText("");
        }
    }

    @OnActivityResult(1)
    void onCountryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // Get specific country from the list
            Country country = (Country) data.getExtras().getSerializable("country");
            if (country != null) {
                // Clearing focus can run the focus handlers under the old country.
                // refreshAllStates below recomputes the button and the phone error with the new
                // prefix.
                clearInputFocus();

                // Set specific country
                setSelectedCountry(country);
                refreshAllStates();
            }
        }
    }

    /**
     * Counts down 61000 ms in 1 s steps. Each tick shows remainingSeconds and then decrements it,
     * so the label counts down from 60. The button is drawn only while the state is RESEND; in
     * NEXT or SEND the countdown keeps running silently.
     */
    private class ResendTimer extends CountDownTimer {
        private int remainingSeconds = 60;

        public ResendTimer() {
            super(61000, 1000);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, zero seconds makes the RESEND branch show the enabled
            // "resend" label.
            if (verificationState == VerificationState.RESEND) {
                updateVerificationButton(0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (verificationState == VerificationState.RESEND) {
                updateVerificationButton(remainingSeconds);
            }

            remainingSeconds--;
        }

        /**
         * setVerificationState reads this so that returning to RESEND mid-countdown shows the
         * current count instead of a fresh label.
         */
        public int getRemainingSeconds() {
            return remainingSeconds;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks from touching the views of a destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    private void clearInputFocus() {
        phoneEdit.clearFocus();
        verificationCodeEdit.clearFocus();
        emailEdit.clearFocus();
    }

    private void setSelectedCountry(Country country) {
        if (country != null) {
            selectedCountry = country;
        } else {
            // Set default country
            selectedCountry = new Country();
            selectedCountry.name = getString(R.string.register_default_country_Name);
            selectedCountry.sortLetter = "Z";
            selectedCountry.stateCode = "+86";
        }
        countryText.setText(selectedCountry.name);
        updatePhoneStateCode(false);
    }

    private void updatePhoneStateCode(boolean force) {
        // The prefix is rewritten only when it is already shown or when forced. This keeps it
        // blank for an empty field until the phone field gains focus.
        if (force || !TextUtils.isEmpty(phoneStateCodeText.getText())) {
            phoneStateCodeText.setText(selectedCountry.stateCode + " ");
        }
    }

    private String getPhoneNumWithStateCode() {
        String localPhone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(localPhone)) {
            return null;
        } else {
            // "+86" is joined with no space, for example "+86" and "123456" give "+86123456".
            // Other codes get a space, for example "+1 123456". Only the "+86" form is stripped
            // later.
            String result = selectedCountry.stateCode.startsWith("+86") ? selectedCountry.stateCode : selectedCountry.stateCode + " ";
            return result + localPhone;
        }
    }

    private String stripCountryCode(String phone) {
        // For example, "+86123456" gives "123456", while "+1 123456" is only trimmed. Null input
        // becomes "".
        if (!TextUtils.isEmpty(phone) && phone.startsWith("+86")) {
            phone = phone.substring("+86".length(), phone.length()).trim();
        } else {
            phone = (phone == null) ? "" : phone.trim();
        }
        return phone;
    }

    /**
     * The button and the phone error are recomputed with the current country, then the prefix is
     * blanked if the phone field is empty.
     */
    private void refreshAllStates() {
        updateSubmitButton();
        updatePhoneError();
        clearStateCodeIfEmpty();
    }

    private void updateSubmitButton() {
        String email = emailEdit.getText().toString().trim();
        String phone = getPhoneNumWithStateCode();

        if (AppUtils.isValidPhoneNumber(phone) && AppUtils.isValidEmail(email)) {
            verificationButton.setAlpha(1.0f);
            verificationButton.setEnabled(true);
        } else {
            verificationButton.setAlpha(0.3f);
            verificationButton.setEnabled(false);
        }
    }

    private void updatePhoneError() {
        phoneErrorIcon.setVisibility(View.GONE);

        String localPhone = phoneEdit.getText().toString();
        String phone = getPhoneNumWithStateCode();
        // An empty phone field never shows the error icon here.
        if (!TextUtils.isEmpty(localPhone) && !AppUtils.isValidPhoneNumber(phone)) {
            phoneErrorIcon.setVisibility(View.VISIBLE);
            localPhoneText.setVisibility(View.GONE);
        }
    }

    private void clearStateCodeIfEmpty() {
        String localPhone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(localPhone)) {
            // always clear code when empty
            phoneStateCodeText.setText("");
        }
    }

    private void setVerificationState(VerificationState state) {
        // Setting the same state does nothing. Callers that need a redraw without a state change
        // call updateVerificationButton directly.
        if (verificationState != state) {
            verificationState = state;
            updateVerificationButton(resendTimer != null ? resendTimer.getRemainingSeconds() : 0);
        }
    }

    private void updateVerificationButton(int remainingSeconds) {
        // Skipped while finishing, since timer ticks and posted callbacks can arrive after
        // finish().
        if (!isFinishing()) {
            switch (verificationState) {
                case SEND: {
                    updateSubmitButton();
                    verificationText.setText(R.string.register_getVerificationCode);
                    int textSize1 = getResources().getDimensionPixelSize(R.dimen.register_verification_btn_size1);
                    verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
                    verificationNotice.setVisibility(View.GONE);
                    break;
                }
                case RESEND: {
                    // Zero or fewer seconds means the countdown is over, or nothing is counting.
                    // The button is then enabled only if the inputs are valid.
                    if (remainingSeconds <= 0) {
                        updateSubmitButton();
                        verificationText.setText(R.string.register_resend);
                        int textSize2 = getResources().getDimensionPixelSize(R.dimen.register_verification_btn_size2);
                        verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                        verificationNotice.setVisibility(View.GONE);
                    } else {
                        // Disable button while the resend countdown is running
                        verificationButton.setAlpha(0.3f);
                        verificationButton.setEnabled(false);
                        // The seconds count fills the format placeholder, for example 42 gives the
                        // resend countdown text for 42 seconds.
                        String label = String.format(getString(R.string.register_resendCountDownTimer), Integer.valueOf(remainingSeconds));
                        verificationText.setText(label);
                        int textSize2 = getResources().getDimensionPixelSize(R.dimen.register_verification_btn_size2);
                        verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                        verificationNotice.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case NEXT: {
                    updateSubmitButton();
                    verificationText.setText(R.string.register_nextStep);
                    int textSize1 = getResources().getDimensionPixelSize(R.dimen.register_verification_btn_size1);
                    verificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
                    verificationNotice.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * SEND applies before any successful request, RESEND after one, and NEXT once the code field
     * holds at least six characters.
     */
    private enum VerificationState {
        SEND, RESEND, NEXT
    }
}
