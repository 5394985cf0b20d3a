/*
 * A concrete subclass that supplies the wiring BBSActivationActivity declares through annotations.
 * onCreate injects the API client, reads the intent extras and restores saved state before the
 * base onCreate runs, and only then sets the layout. Setting the content triggers onViewChanged,
 * which looks up the views, attaches the avatar click and calls initViews. onActivityResult routes
 * request codes 1, 2 and 3 to the gallery, camera and crop handlers. bindAccount and onBindResult
 * are overridden to move onto a background executor and the UI thread, where they run the base
 * bodies.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draberen.bbs.R;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;
import smartisan.widget.editor.SimpleEditor;

public final class BBSActivationActivity_ extends BBSActivationActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener, so the view lookup runs each time the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate so the fields are filled by the time BaseActivity's onCreate and
     * later callbacks read them. Values restored from saved state overwrite those read from the
     * intent.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountService = ConfigComponent.getInstance(this);
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped in only around init_, so registerOnViewChangedListener
        // attaches to this instance; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged, and therefore initViews, runs after every
        // field is set.
        setContentView(R.layout.bbs_activation_activity);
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

    /**
     * A replacement intent re-reads the extras, so the fields follow the new intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * These keys must match the ones read in restoreState; the ticket is stored under
     * "AccountWorker".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("AccountWorker", ticket);
        outState.putString("mAccessToken", accessToken);
        outState.putString("mOpenId", openId);
        outState.putString("mExpireIn", expireIn);
        outState.putBoolean("mComeFromOauth", comeFromOauth);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The avatar listener is attached only if that view exists in the layout. initViews runs on
     * every setContentView call, not just the first.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        usernameEdit = ((SimpleEditor) hasViews.internalFindViewById(R.id.bbs_activation_username_et));
        avatarView = ((ImageView) hasViews.internalFindViewById(R.id.bbs_activation_avatar));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }

            });
        }
        initViews();
    }

    /**
     * Request codes other than 1 to 3 get only the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onGalleryResult(resultCode, data);
                break;
            case 2:
                onCameraResult(resultCode, data);
                break;
            case 3:
                onImageChosen(resultCode, data);
                break;
        }
    }

    /**
     * Only keys present in the bundle overwrite a field; absent keys leave the current value in
     * place.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ticket")) {
                ticket = extras_.getString("ticket");
            }
            if (extras_.containsKey("access_token")) {
                accessToken = extras_.getString("access_token");
            }
            if (extras_.containsKey("open_id")) {
                openId = extras_.getString("open_id");
            }
            if (extras_.containsKey("expire_in")) {
                expireIn = extras_.getString("expire_in");
            }
            if (extras_.containsKey("com_from_oauth")) {
                comeFromOauth = extras_.getBoolean("com_from_oauth");
            }
        }
    }

    /**
     * Posts the base body to the main thread with no delay and an empty id.
     */
    @Override
    void onBindResult(final boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BBSActivationActivity_.super.onBindResult(success);
            }

        }
        , 0L);
    }

    /**
     * Queues a BindAccountTask holding the username on the background executor, using the
     * annotation's id and no delay.
     */
    @Override
    void bindAccount(final String username) {
        BackgroundExecutor.execute(new BindAccountTask(this, "bbs_activation_activity_bindBBS", 0L, "", username));
    }

    // Lets the background task run the original bindAccount instead of scheduling it again.
    static void invokeBindAccount(BBSActivationActivity_ activity, String username) {
        activity.superBindAccount(username);
    }

    /**
     * Exposes the base bindAccount, whose body makes the network calls, to the static helper
     * above.
     */
    private void superBindAccount(String username) {
        super.bindAccount(username);
    }

    /**
     * A null bundle means a fresh start, so the values read from the intent stay.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        ticket = savedInstanceState.getString("AccountWorker");
        accessToken = savedInstanceState.getString("mAccessToken");
        openId = savedInstanceState.getString("mOpenId");
        expireIn = savedInstanceState.getString("mExpireIn");
        comeFromOauth = savedInstanceState.getBoolean("mComeFromOauth");
    }

}
