/*
 * Robolectric tests of the account flows. Each starts from the main screen's user-center tab and
 * checks both the screens and the records kept by the account server from AppTest (users, tickets,
 * sent codes, failures, captcha, tokens). The helpers chain: userCenter opens the tab, signIn and
 * registerScreen click through, and next turns each intent the app starts into a running activity,
 * because Robolectric only records started activities. Results of screens started for a result are
 * handed back by hand with receiveResult. AccountCache is a process-wide singleton, so it is
 * cleared after every test.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.account.StringIds;
import app.account2.AccountCache;
import app.helper.crypto.CipherHelper;

import com.draberen.account.ui.activity.LoginCloudActivity;
import com.draberen.account.ui.activity.OAuthLoginActivity;
import com.draberen.bbs.activity.BBSActivationActivity_;
import com.draberen.account.ui.activity.RegisterCloudActivity;
import com.draberen.account.ui.activity.RegisterInitPwdActivity;
import com.draberen.account.ui.activity.country.ChooseCountryActivity;
import com.draberen.account.ui.activity.country.CountryEntry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smartisan.app.MenuDialog;
import smartisan.widget.editor.LabelEditor;
import smartisan.widget.editor.SimpleEditor;

import stubs.server.AccountServer;

/** Sign-in, registration, sign-out and activation, from the user-center tab, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @After
    public void signOut() {
        // Clearing the singleton keeps one test's sign-in from carrying into the next.
        AccountCache.getInstance().clearAccount();
    }

    /** The main screen with the user-center tab shown. */
    static Activity userCenter() throws Exception {
        MainScreenTest.returningUser();
        Activity main = HomeTabTest.mainScreen();
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        // Running the main looper's pending tasks lets the tab switch finish before callers look
        // up user-center views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next screen the activity starts (a permission request is not one), built from the intent it sent. */
    static <T extends Activity> T next(ContextWrapper from, Class<T> type) throws InterruptedException {
        // A one-slot array is used because the lambda below can only capture effectively final
        // locals.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            // Each poll drains the recorded intents until one names a component. Intents without a
            // component are skipped and lost.
            for (Intent intent = shadowOf(from).getNextStartedActivity(); started[0] == null && intent != null;
                    intent = shadowOf(from).getNextStartedActivity()) {
                started[0] = intent.getComponent() == null ? null : intent;
            }
            return started[0] != null;
        });
        // If the first explicit intent is for another screen, the test stops here rather than
        // waiting on.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned screen has
        // its views ready.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static LoginCloudActivity signIn(Activity main, String name, String password) throws InterruptedException {
        main.findViewById(R.id.usercenter_login_btn).performClick();
        LoginCloudActivity login = next(main, LoginCloudActivity.class);
        type(login, R.id.login_name, name);
        type(login, R.id.login_password, password);
        // The OK button must become enabled by the two typed fields alone.
        assertTrue(login.findViewById(R.id.login_ok_btn).isEnabled());
        login.findViewById(R.id.login_ok_btn).performClick();
        return login;
    }

    @Test
    public void signInWithPasswordFromTheUserCenter() throws Exception {
        AccountServer.User user = server.account.addUser("13800000001", "a@example.com", "secret1", "alice");
        Activity main = userCenter();
        LoginCloudActivity login = signIn(main, "13800000001", "secret1");

        // Success means the login screen closes, AccountCache holds the user's uid, and the cached
        // ticket is mapped to that user on the server.
        idleUntil(login::isFinishing);
        idleUntil(() -> AccountCache.getInstance().getUserId() == user.uid);
        assertEquals(user, server.account.tickets.get(AccountCache.getInstance().getTicket()));
        // Sign-in must also lead on to a module=checkPost request.
        waitFor("module=checkPost");
    }

    static void typeIn(Activity screen, int editorId, String text) {
        View editor = screen.findViewById(editorId);
        (editor instanceof SimpleEditor ? ((SimpleEditor) editor).getEditor() : ((LabelEditor) editor).getEditor()).setText(text);
    }

    /** The registration screen, reached from the sign-in screen's register link. */
    static RegisterCloudActivity registerScreen(Activity main) throws InterruptedException {
        main.findViewById(R.id.usercenter_login_btn).performClick();
        LoginCloudActivity login = next(main, LoginCloudActivity.class);
        // The register link is on the login screen, so next looks for the started intent there.
        login.findViewById(R.id.login_cloud_account_register).performClick();
        return next(login, RegisterCloudActivity.class);
    }

    @Test
    public void registerWithPhoneCodeAndPasswordThenTheForumAsksForActivation() throws Exception {
        Activity main = userCenter();
        RegisterCloudActivity register = registerScreen(main);

        typeIn(register, R.id.editEmail, "new@example.com");
        typeIn(register, R.id.editPhone, "13900000009");
        // The first click asks for a code, which the server records under the phone number.
        register.findViewById(R.id.verification_btn).performClick();
        idleUntil(() -> server.account.codes.containsKey("13900000009"));
        // The notice is awaited before the code is typed.
        idleUntil(() -> register.findViewById(R.id.verificationNotice).isShown());
        typeIn(register, R.id.editVerificationCode, server.account.codes.get("13900000009"));
        // With a code typed, the same button moves on to the password screen.
        register.findViewById(R.id.verification_btn).performClick();
        RegisterInitPwdActivity password = next(register, RegisterInitPwdActivity.class);

        typeIn(password, R.id.editPassword, "secret9");
        typeIn(password, R.id.editConfirmPassword, "secret9");
        password.findViewById(R.id.doneBtn).performClick();
        idleUntil(password::isFinishing);
        // The register screen started a screen for a result; handing it RESULT_OK must make it
        // finish.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
        // The new account is the last one appended to users.
        AccountServer.User user = server.account.users.get(server.account.users.size() - 1);
        assertEquals("new@example.com", user.email);
        assertEquals("secret9", user.password);
        // signed in to the account; the forum account is not activated yet, so the app offers activation
        assertEquals(user, server.account.tickets.get(AccountCache.getInstance().getTicket()));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The dialog's message must be the activation text.
        assertEquals(main.getString(R.string.activation_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The view that shows this text. */
    static View byText(Activity screen, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case. The first
        // match is used, and no match throws IndexOutOfBoundsException.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void activateTheForumAccountWithANameAndAnAvatar() throws Exception {
        // A user added with a null last argument has no forum name, and the sign-in below then
        // offers activation.
        AccountServer.User user = server.account.addUser("13800000003", "c@example.com", "secret3", null);
        Activity main = userCenter();
        signIn(main, "13800000003", "secret3");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activation screen is started from the application context, so its intent is looked
        // for there.
        BBSActivationActivity_ activation = next(main.getApplication(), BBSActivationActivity_.class);

        activation.findViewById(R.id.bbs_activation_avatar).performClick();
        ListView menu = ((MenuDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the menu dialog is the gallery choice; clicking its row starts the picker for
        // a result.
        menu.getAdapter().getView(1, null, menu).performClick(); // the gallery
        File picked = new File(activation.getCacheDir(), "picked.jpg");
        File cropped = new File(activation.getCacheDir(), "cropped.jpg");
        // The two files hold different bytes, so the avatar check below can tell which one was
        // uploaded.
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        Files.write(cropped.toPath(), new byte[] {4, 5, 6});
        // The gallery result carries the picked file's Uri, and the screen must then start a crop
        // for a result.
        shadowOf(activation).receiveResult(shadowOf(activation).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activation).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result returns the cropped file's Uri.
        shadowOf(activation).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));

        byText(activation, R.string.ok).performClick(); // no name yet: refused, the screen stays for another try
        idleUntil(() -> "This name can't be used".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activation.isFinishing());
        // The refused attempt stores neither a name nor an avatar.
        assertNull(user.forumName);
        assertNull(user.avatar);
        typeIn(activation, R.id.bbs_activation_username_et, "carol");
        byText(activation, R.string.ok).performClick();
        idleUntil(activation::isFinishing);
        assertEquals("carol", user.forumName);
        // The stored avatar is the cropped file's content {4, 5, 6}, not the picked {1, 2, 3}.
        assertArrayEquals(new byte[] {4, 5, 6}, user.avatar);
        idleUntil(() -> AccountCache.getInstance().getUserId() == user.uid);
    }

    @Test
    public void signOutFromTheUserCenterRevokesTheTicket() throws Exception {
        AccountServer.User user = server.account.addUser("13800000004", "d@example.com", "secret4", "dave");
        // The ticket is put both on the server and in the saved cache before the main screen
        // starts, so the tab opens signed in.
        String ticket = "ticket-of-dave";
        server.account.tickets.put(ticket, user);
        AccountCache.getInstance().setAccountType(1);
        AccountCache.getInstance().updateAccountInfo(null, null, ticket, null, null);
        AccountCache.getInstance().saveAccount();
        Activity main = userCenter();

        assertTrue(main.findViewById(R.id.usercenter_logout_btn).isShown());
        main.findViewById(R.id.usercenter_logout_btn).performClick();
        // btn_ok on the latest dialog confirms the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Both the server's ticket and the local sign-in must be gone.
        idleUntil(() -> !server.account.tickets.containsKey(ticket) && !AccountCache.getInstance().isLoggedIn());
        idleUntil(() -> main.findViewById(R.id.usercenter_login_btn).isShown());
    }

    @Test
    public void afterRepeatedWrongPasswordsTheCaptchaIsAskedFor() throws Exception {
        AccountServer.User user = server.account.addUser("13800000005", "e@example.com", "secret5", "eve");
        // Preset failures already reach FAILURES_BEFORE_CAPTCHA, so even the right password is
        // answered with a captcha request.
        server.account.failures.put("13800000005", AccountServer.FAILURES_BEFORE_CAPTCHA);
        Activity main = userCenter();
        LoginCloudActivity login = signIn(main, "13800000005", "secret5");

        idleUntil(() -> login.findViewById(R.id.verify_view).isShown());
        waitFor("/v2/session/captcha/");
        // Until the captcha is answered, the user must still be signed out.
        assertFalse(AccountCache.getInstance().isLoggedIn());
        // Typing the server's captcha and pressing OK again must complete the sign-in.
        type(login, R.id.verify_code_input, server.account.captcha);
        login.findViewById(R.id.login_ok_btn).performClick();
        idleUntil(login::isFinishing);
        assertEquals(user, server.account.tickets.get(AccountCache.getInstance().getTicket()));
    }

    @Test
    public void theCountryPickerSetsThePhoneCodeTheCodeIsSentTo() throws Exception {
        RegisterCloudActivity register = registerScreen(userCenter());

        byText(register, R.string.register_default_country_Name).performClick();
        ChooseCountryActivity picker = next(register, ChooseCountryActivity.class);
        ListView countries = picker.findViewById(R.id.section_list_view);
        // Linear scan for the entry named 日本; the loop has no bound check of its own.
        int japan = 0;
        while (!"日本".equals(((CountryEntry) countries.getItemAtPosition(japan)).name)) {
            japan++;
        }
        shadowOf(countries).performItemClick(japan);
        // Picking an item must finish the picker at once.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the register screen by hand.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // After the pick, the country label shows the edited-country text instead of the default.
        assertTrue(byText(register, R.string.register_edit_country_name).isShown());
        typeIn(register, R.id.editEmail, "jp@example.com");
        typeIn(register, R.id.editPhone, "7700900123");
        register.findViewById(R.id.verification_btn).performClick();
        // The code must be recorded under the phone number prefixed with the chosen country's code
        // and a space.
        idleUntil(() -> server.account.codes.containsKey("+81 7700900123"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCountryPickersLetterBarDraws() throws Exception {
        RegisterCloudActivity register = registerScreen(userCenter());
        byText(register, R.string.register_default_country_Name).performClick();
        View bar = next(register, ChooseCountryActivity.class).findViewById(R.id.letter_bar);
        // createBitmap throws on a zero width or height, so the bar must also have been laid out
        // with a size.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theCloudAccountBroadcastSignsIn() throws Exception {
        AccountServer.User user = server.account.addUser("13800000006", "f@example.com", "secret6", "frank");
        Activity main = userCenter();

        // The broadcast carries the account name and the CipherHelper-encrypted password. The app
        // must decrypt it and sign in with both.
        main.sendBroadcast(new Intent("com.draberen.cloud.account")
                .putExtra("smartisan_cloud_sync_account_name", "13800000006")
                .putExtra("smartisan_cloud_sync_account_password", CipherHelper.encrypt("secret6")));
        idleUntil(() -> AccountCache.getInstance().getUserId() == user.uid);
        assertEquals(user, server.account.tickets.get(AccountCache.getInstance().getTicket()));
        // The tab must then switch to its signed-in state with the logout button shown.
        idleUntil(() -> main.findViewById(R.id.usercenter_logout_btn).isShown());
    }

    @Test
    public void signedOutTheDailySignAsksForSignInAndOpensIt() throws Exception {
        // The user-center tab is not opened and no account is set, so the user stays signed out.
        Activity main = HomeTabTest.mainScreen();
        SignTest.signButton(main).performClick();
        // The positive button of the sign-in prompt must open the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(main, LoginCloudActivity.class);
    }

    /** The vendor device's account center, signed in and offering its account to apps (login state 1). */
    public static class AccountCenter extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putBoolean("enable_sync_login", true);
            answer.putInt("login_state", 1);
            return answer;
        }

        /**
         * The other provider methods do nothing and return null, 0 or true.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void onTheVendorsDeviceSignInGoesThroughItsAccountCenter() throws Exception {
        AccountServer.User user = server.account.addUser("13800000007", "g@example.com", "secret7", "grace");
        // The token is mapped to the user so the server can resolve it after authorization.
        server.account.tokens.put("token-of-grace", user);
        // The manufacturer, the account-center provider at its authority, a package signature and
        // the app-id metadata are all set before launch. With them in place, the login button
        // leads to the OAuth screen instead of the password form.
        ShadowBuild.setManufacturer("smartisan");
        Robolectric.setupContentProvider(AccountCenter.class, "com.mitara.cloudsync.accountcenter");
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.signatures = new Signature[] {new Signature("0a0b0c")};
        app.applicationInfo.metaData = new Bundle();
        app.applicationInfo.metaData.putString("SMARTISAN_APPID", "bbs");
        Activity main = userCenter();

        main.findViewById(R.id.usercenter_login_btn).performClick();
        OAuthLoginActivity oauth = next(main, OAuthLoginActivity.class);
        Intent authorize = shadowOf(oauth).getNextStartedActivityForResult().intent;
        // The OAuth screen must start the accounts activity for a result.
        assertEquals("com.mitara.accounts.AccountsActivity", authorize.getComponent().getClassName());
        // The reply uses result code 300 and carries the same state value the request sent, plus
        // the access token.
        shadowOf(oauth).receiveResult(authorize, 300, new Intent().putExtra("state", authorize.getStringExtra("state"))
                .putExtra("access_token", "token-of-grace"));
        // The OAuth screen closes on that result, and the token must then be stored in
        // AccountCache.
        assertTrue(oauth.isFinishing());
        idleUntil(() -> AccountCache.getInstance().getUserId() == user.uid);
        assertEquals("token-of-grace", AccountCache.getInstance().getToken());
    }

    @Test
    public void aWrongPasswordIsRefusedAndSaysSo() throws Exception {
        server.account.addUser("13800000002", "b@example.com", "secret2", "bob");
        Activity main = userCenter();
        LoginCloudActivity login = signIn(main, "13800000002", "wrong-one");

        // The toast must match the PASSWORD_ERROR string.
        idleUntil(() -> main.getString(StringIds.PASSWORD_ERROR).equals(ShadowToast.getTextOfLatestToast()));
        // The login screen stays open for another try, and nothing is signed in.
        assertFalse(login.isFinishing());
        assertFalse(AccountCache.getInstance().isLoggedIn());
    }
}
