/*
 * AndroidAnnotations subclass of SplashActivity that supplies the injection and threading its
 * annotations declare. onCreate registers this instance's notifier before super.onCreate and
 * injects splashService. It then sets the layout, which fires onViewChanged to bind logoView and
 * run setupViews. The background and UI-thread methods are overridden to post tasks, and those
 * tasks reach the SplashActivity bodies through the static invokeSuper methods.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.SplashBean;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    public SplashActivity_() {
        // Created in the constructor so it exists before onCreate swaps it in.
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void fetchSplashImage() {
        // Queues SplashLoadTask on the background executor with zero delay instead of fetching on
        // the calling thread.
        BackgroundExecutor.execute(new SplashLoadTask(this, "", 0L, ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the listener registered in init_ land on it;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which binds logoView and calls
        // setupViews. Any later setContentView call would run setupViews again.
        setContentView(R.layout.splash_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // logoView must be bound before setupViews, which loads the image into it and animates it.
        logoView = ((ImageView) hasViews.internalFindViewById(R.id.logo_bg));
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injects the bean field before super.onCreate, so splashService is set by the time
        // setupViews can call fetchSplashImage.
        splashService = ConfigComponent.getInstance(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    void onSplashLoaded(SplashBean splashBean) {
        // Posts the work to the UI thread with zero delay, so the superclass's preference writes
        // and Glide calls run there.
        UiThreadExecutor.runTask("", new SplashBeanRunnable(this, splashBean), 0L);
    }

    @Override
    void saveImage(final byte[] data, final String imageUrl) {
        // Queues the file write on the background executor so disk I/O stays off the calling
        // thread.
        BackgroundExecutor.execute(new SplashUploadTask(this, "", 0L, "", data, imageUrl));
    }

    // Entry points for the tasks above to run the superclass implementations.
    static void invokeSuperOnSplashLoaded(SplashActivity_ activity, SplashBean bean) {
        activity.superOnSplashLoaded(bean);
    }

    static void invokeSuperFetchSplashImage(SplashActivity_ activity) {
        activity.superFetchSplashImage();
    }

    static void invokeSuperSaveImage(SplashActivity_ activity, byte[] data, String imageUrl) {
        activity.superSaveImage(data, imageUrl);
    }

    /**
     * Tasks must come through these private helpers. Calling the overridden method instead would
     * post the work again rather than run it.
     */
    private void superOnSplashLoaded(SplashBean bean) {
        super.onSplashLoaded(bean);
    }

    private void superFetchSplashImage() {
        super.fetchSplashImage();
    }

    private void superSaveImage(byte[] data, String imageUrl) {
        super.saveImage(data, imageUrl);
    }

    private final OnViewChangedNotifier viewChangedNotifier;
}
