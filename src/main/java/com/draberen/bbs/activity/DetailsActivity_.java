/*
 * Subclass of DetailsActivity that binds its views and moves its work onto the right threads.
 * Network-style calls such as loadDetail, favorite, deleteThread and the forbid actions are queued
 * on BackgroundExecutor as task objects. showDetail and onFavoriteResult are posted to the UI
 * thread. The static runSuper methods give those task classes a way back into the superclass
 * bodies. onCreate reads intent extras and saved state before super.onCreate; setContentView then
 * triggers onViewChanged, which looks up the title bar and toolbar views, attaches click listeners
 * and calls initViews.
 */
package com.draberen.bbs.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.DetailListBean;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class DetailsActivity_ extends DetailsActivity
    implements HasViews, OnViewChangedListener
{

    public DetailsActivity_()
    {
        // The notifier must exist before onCreate, which swaps it in as the current notifier while
        // initialize registers this activity as a listener.
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    private void initialize(Bundle bundle)
    {
        // At this point the current notifier is viewChangedNotifier, because onCreate swapped it
        // in before calling initialize; this registration is what makes onViewChanged fire after
        // setContentView.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the field is already set during the superclass's
        // own onCreate.
        threadManageService = ConfigComponent.getInstance(this);
        // Extras are read before saved state, so a restored mTid overrides the intent's LoadTid:
        // intent LoadTid 5 with saved mTid 9 leaves tid at 9.
        loadExtras();
        restoreState(bundle);
    }

    private void loadExtras()
    {
        // getExtras is null when the intent carries no extras. Each key is checked with
        // containsKey, so an absent key leaves that field at its current value.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("LoadTid"))
                tid = bundle.getLong("LoadTid");
            if(bundle.containsKey("JumpPid"))
                jumpPid = bundle.getLong("JumpPid");
            if(bundle.containsKey("HasFavourite"))
                hasFavourite = bundle.getBoolean("HasFavourite");
        }
    }

    private void restoreState(Bundle bundle)
    {
        // A null bundle means a fresh start with nothing to restore, so tid keeps the value from
        // the extras.
        if(bundle == null)
            return;
        else
        {
            // getLong gives 0 if mTid was never saved, so a non-null bundle without that key
            // resets tid to 0.
            tid = bundle.getLong("mTid");
            return;
        }
    }

    public static DetailsActivityIntentBuilder intentBuilder(Context context)
    {
        return new DetailsActivityIntentBuilder(context);
    }

    @Override
    void deleteThread()
    {
        // Queued with no delay, so the superclass delete runs off the UI thread.
        BackgroundExecutor.execute(new DetailsExecuteTask(this, "", 0L, ""));
    }

    @Override
    void favorite(boolean cancelFavorite)
    {
        // The id "DetailsActivity_Background" is shared with loadDetail and loadDetailPage, so
        // BackgroundExecutor can cancel all three kinds of task together by that id.
        BackgroundExecutor.execute(new DetailsBackgroundFlagTask(this, "DetailsActivity_Background", 0L, "", cancelFavorite));
    }

    @Override
    void forbidIp(int days)
    {
        // DetailsChangePageTask calls runSuperForbidIp, so the superclass forbidIp runs on a
        // background thread with the same day count.
        BackgroundExecutor.execute(new DetailsChangePageTask(this, "", 0L, "", days));
    }

    @Override
    void forbidLogin(int days)
    {
        // DetailsUpdatePageTask routes back to the superclass forbidLogin.
        BackgroundExecutor.execute(new DetailsUpdatePageTask(this, "", 0L, "", days));
    }

    @Override
    void forbidPostReply(int days)
    {
        // DetailsSetPageTask routes back to the superclass forbidPostReply.
        BackgroundExecutor.execute(new DetailsSetPageTask(this, "", 0L, "", days));
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Lets onViewChanged look up views through the HasViews interface rather than through the
        // activity type.
        return findViewById(id);
    }

    @Override
    void loadDetail()
    {
        BackgroundExecutor.execute(new DetailsLoadBackgroundTask(this, "DetailsActivity_Background", 0L, ""));
    }

    @Override
    void loadDetailPage(long threadId, int page, int order)
    {
        // The thread id, page and order are stored in the task and passed unchanged to the
        // superclass loadDetailPage.
        BackgroundExecutor.execute(new DetailsBackgroundRangeTask(this, "DetailsActivity_Background", 0L, "", threadId, page, order));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // super runs first for every request code. Only request code 1 is passed on to
        // onReplyResult, with its result code and intent; any other code returns after super.
        super.onActivityResult(requestCode, resultCode, intent);
        switch(requestCode)
        {
        default:
            return;

        case 1: // '\001'
            onReplyResult(resultCode, intent);
            break;
        }
    }

    @Override
    void onFavoriteResult(boolean cancelFavorite, ResponseMsgeBean result)
    {
        // Marshals the favorite result onto the UI thread with no delay, so the superclass handler
        // can touch views.
        UiThreadExecutor.runTask("", new DetailsResponseTask(this, cancelFavorite, result), 0L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previous notifier, which is restored just after
        // super.onCreate. This keeps the swap limited to this activity's initialization.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set only after the previous notifier is restored. The setContentView
        // override then notifies this activity's own notifier and runs onViewChanged.
        setContentView(R.layout.details_activity);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Saved under the key that restoreState reads back.
        bundle.putLong("mTid", tid);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each view can be null if the layout lacks that id, which is why each listener is
        // attached only after a null check.
        titleBar = (TitleBar)hasviews.internalFindViewById(R.id.title_bar);
        postButton = (TextView)hasviews.internalFindViewById(R.id.toolbar_post_ib);
        reportButton = (TextView)hasviews.internalFindViewById(R.id.toolbar_report_ib);
        favoriteCheckBox = (CheckBox)hasviews.internalFindViewById(R.id.toolbar_favorite_ib);
        if(favoriteCheckBox != null)
            favoriteCheckBox.setOnClickListener(new DetailsTabListener(this));
        if(reportButton != null)
            reportButton.setOnClickListener(new DetailsSubmitListener(this));
        if(postButton != null)
            postButton.setOnClickListener(new DetailsClickListener(this));
        // Called last, so initViews sees the view fields already bound and the click listeners
        // already attached.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are rebound and initViews runs again
        // whenever the content view is replaced.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A new intent re-reads LoadTid, JumpPid and HasFavourite, overwriting the fields only for
        // keys it contains; saved state is not consulted again.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    void showDetail(DetailListBean detailListBean, int page)
    {
        // Posted to the UI thread so the superclass showDetail can update views from a background
        // load.
        UiThreadExecutor.runTask("", new DetailsLoadRunnable(this, detailListBean, page), 0L);
    }

    // Entry points for the queued tasks, which run the superclass implementations.
    static void runSuperOnFavoriteResult(DetailsActivity_ activity, boolean cancelFavorite, ResponseMsgeBean result)
    {
        activity.superOnFavoriteResult(cancelFavorite, result);
    }

    static void runSuperForbidIp(DetailsActivity_ activity, int days)
    {
        activity.superForbidIp(days);
    }

    static void runSuperForbidLogin(DetailsActivity_ activity, int days)
    {
        activity.superForbidLogin(days);
    }

    static void runSuperShowDetail(DetailsActivity_ activity, DetailListBean detailListBean, int page)
    {
        activity.superShowDetail(detailListBean, page);
    }

    static void runSuperLoadDetail(DetailsActivity_ activity)
    {
        activity.superLoadDetail();
    }

    static void runSuperDeleteThread(DetailsActivity_ activity)
    {
        activity.superDeleteThread();
    }

    static void runSuperForbidPostReply(DetailsActivity_ activity, int days)
    {
        activity.superForbidPostReply(days);
    }

    static void runSuperFavorite(DetailsActivity_ activity, boolean cancelFavorite)
    {
        activity.superFavorite(cancelFavorite);
    }

    static void runSuperLoadDetailPage(DetailsActivity_ activity, long threadId, int page, int order)
    {
        activity.superLoadDetailPage(threadId, page, order);
    }

    /**
     * The private wrappers call super directly. They are reached only through the static runSuper
     * methods, which task classes can call with the activity instance.
     */
    private void superOnFavoriteResult(boolean cancelFavorite, ResponseMsgeBean result)
    {
        super.onFavoriteResult(cancelFavorite, result);
    }

    private void superForbidIp(int days)
    {
        super.forbidIp(days);
    }

    private void superForbidLogin(int days)
    {
        super.forbidLogin(days);
    }

    private void superShowDetail(DetailListBean detailListBean, int page)
    {
        super.showDetail(detailListBean, page);
    }

    private void superLoadDetail()
    {
        super.loadDetail();
    }

    private void superDeleteThread()
    {
        super.deleteThread();
    }

    private void superForbidPostReply(int days)
    {
        super.forbidPostReply(days);
    }

    private void superFavorite(boolean cancelFavorite)
    {
        super.favorite(cancelFavorite);
    }

    private void superLoadDetailPage(long threadId, int page, int order)
    {
        super.loadDetailPage(threadId, page, order);
    }

    private final OnViewChangedNotifier viewChangedNotifier;

    /**
     * Builds an intent that targets DetailsActivity_. The tid method stores the thread id under
     * LoadTid, the key loadExtras reads.
     */
    public static class DetailsActivityIntentBuilder extends ActivityIntentBuilder<DetailsActivityIntentBuilder>
    {

        public DetailsActivityIntentBuilder(Context context)
        {
            super(context, DetailsActivity_.class);
        }

        public DetailsActivityIntentBuilder tid(long tid)
        {
            super.extra("LoadTid", tid);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Precedence is support fragment, then framework fragment, then an Activity context.
            // The support fragment call does not pass lastOptions. A plain Context cannot receive
            // results, so it falls back to startActivity and the request code is ignored.
            if(supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
    }
}
