/*
 * Splash screen that shows a cached splash image with a fade-in and, at most once a day, asks the
 * server whether a custom image should be shown. setupViews shows splash.jpg from the external
 * cache, or the bundled drawable when that fails. When a check is due it starts fetchSplashImage
 * on a background thread, and the result reaches onSplashLoaded on the UI thread. onSplashLoaded
 * either downloads a new image or deletes the cached one, and both paths record the check time.
 * These methods share three activity preferences: last_download_time in seconds, pic_url of the
 * image saved in splash.jpg, and the enabler flag.
 */
package com.draberen.bbs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.SplashBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.splash_activity)
public class SplashActivity extends Activity {
    /**
     * Used by both the Glide display and saveImage. It is set in setupViews, so saveImage returns
     * early if it ever runs before that.
     */
    private File splashFile;

    @Bean
    BbsApiClient2 splashService;

    @ViewById(R.id.logo_bg)
    ImageView logoView;

    @AfterViews
    void setupViews() {
        splashFile = new File(getExternalCacheDir(), "splash.jpg");
        Drawable placeholder = getResources().getDrawable(R.drawable.splash_bbs);
        // Placeholder and error both use splash_bbs, so a missing or unreadable splash.jpg still
        // shows the default artwork.
        com.bumptech.glide.Glide.with(this).load(splashFile).placeholder(placeholder).error(placeholder).into(logoView);
        AlphaAnimation fadeIn = new AlphaAnimation(0.1F, 1.0F);
        fadeIn.setDuration(2000L);
        logoView.startAnimation(fadeIn);
        // SplashAnimationListener receives the callbacks of this 2 second fade from 10% to full
        // opacity.
        fadeIn.setAnimationListener(new SplashAnimationListener(this));
        if (isDownloadDue())
            fetchSplashImage();
    }

    private void saveDownloadTime() {
        // Stored in whole seconds to match the comparison in isDownloadDue.
        long now = System.currentTimeMillis() / 1000L;
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putLong("last_download_time", now);
        editor.apply();
    }

    @Background
    void fetchSplashImage() {
        // Runs off the UI thread. The service result, possibly null, goes to onSplashLoaded, which
        // the subclass posts to the UI thread.
        onSplashLoaded(splashService.getSplashImage());
    }

    // At most one check per day, and only when the network is available.
    private boolean isDownloadDue() {
        // Example: stored 1000 and now 87401 give 86401 > 86400, so a check is due. With nothing
        // stored, the default 0 makes the time test pass on the first run.
        if ((System.currentTimeMillis() / 1000L - getPreferences(Context.MODE_PRIVATE).getLong("last_download_time", 0L) > 86400L)
                && (CommonUtils.isNetworkAvailable(this)))
            return true;
        return false;
    }

    @UiThread
    void onSplashLoaded(SplashBean splashBean) {
        // A null bean leaves every preference untouched, so the check is tried again on the next
        // launch that passes isDownloadDue.
        if (splashBean == null) {
            return;
        }
        // Flag 1 enables a custom splash; any other value disables it.
        if (splashBean.getScreenFlag() == 1) {
            saveEnabler(true);
            downloadSplashImage(splashBean);
            // The time is recorded once the download has started, not when it finishes. A failed
            // download is therefore not retried until the next due check.
            saveDownloadTime();
        } else {
            saveEnabler(false);
            if (splashFile != null && splashFile.exists())
                splashFile.delete();
            // Clearing pic_url makes a later flag of 1 download again, even if the server sends
            // the same image URL.
            saveImageUrl("");
            saveDownloadTime();
        }
    }

    private void saveImageUrl(String imageUrl) {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString("pic_url", imageUrl);
        editor.apply();
    }

    @Background
    void saveImage(byte[] data, final String imageUrl) {
        BufferedOutputStream bufferedOut = null;
        FileOutputStream fileOut = null;
        try {
        	// Guards against a call made before setupViews has set the file.
        	if (splashFile == null){
        		return;
        	}
        	
            // Creates the cache directory if needed; a failed mkdirs aborts without writing.
            if (!splashFile.getParentFile().exists()) {
                boolean created = splashFile.getParentFile().mkdirs();
                if (!created) {
                    BbsLog.error(splashFile + " dir create error!");
                    return;
                }
            }
            
            // false truncates the file, so each save replaces the previous splash.jpg.
            fileOut = new FileOutputStream(splashFile, false);
            bufferedOut = new BufferedOutputStream(fileOut);
            bufferedOut.write(data);
            bufferedOut.flush();
            // pic_url is recorded only after the bytes are written and flushed. A failed write
            // leaves the old URL, so downloadSplashImage fetches again on the next due check.
            saveImageUrl(imageUrl);
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOut != null)
                try {
                    bufferedOut.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            if (fileOut != null)
                try {
                    fileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    private void saveEnabler(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("enabler", enabled);
        editor.apply();
    }

    private String getDownloadImgUrl() {
        return getPreferences(Context.MODE_PRIVATE).getString("pic_url", "");
    }

    private void downloadSplashImage(SplashBean splashBean) {
        // Skips the download when the stored pic_url already equals the bean's screen image,
        // meaning splash.jpg already holds that image.
        if (getDownloadImgUrl().equals(splashBean.getScreenImage())) {
            BbsLog.debug("Splash img has downloaded " + getDownloadImgUrl());
            return;
        }
        // Loads the image as center-cropped bytes with memory and disk caching turned off, so the
        // bytes come from a fresh load. SplashImageCallback receives them together with the bean.
        com.bumptech.glide.Glide.with(getApplicationContext())
        		.load(splashBean.getScreenImage())
        		.asBitmap()
        		.toBytes()
        		.skipMemoryCache(true)
        		.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
        		.centerCrop()
        		.into(new SplashImageCallback(this, splashBean));
    }
}
