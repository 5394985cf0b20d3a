/*
 * Shows a set of images in a swipeable pager that starts at a given index, with a one-based
 * "current/total" title, and lets the user share or save the image on screen. The URL list arrives
 * as one string extra that initViews splits; setupPager then builds a PhotoPagerAdapter with the
 * screen size. Saving passes a storage-permission check on API 23 and up, possibly resuming in
 * onRequestPermissionsResult, before downloadImage fetches the file with Glide. Sharing takes the
 * adapter's cached path for the current page, moves a file from a derived shorter path into place
 * when needed, and opens a share dialog with its Uri.
 */
package com.draberen.bbs.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bbs.sharehelper.ShareDialog;

import com.draberen.bbs.R;
import com.draberen.bbs.adapter.PhotoPagerAdapter;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.widget.PicViewPager;

import com.bumptech.glide.Glide;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 图片预览界面
 */
@EActivity(R.layout.picture_view_layout)
public class PictureViewActivity extends BaseActivity {
    /**
     * Static, so the screen size is measured once per process and reused by later instances; zero
     * in both means not yet measured.
     */
    private static int screenWidth = 0, screenHeight = 0;
    @ViewById(R.id.title_content)
    TextView titleView;
    @ViewById(R.id.pic_view_pager)
    PicViewPager viewPager;
    @ViewById(R.id.share_btn)
    ImageView shareButton;
    @ViewById(R.id.save_btn)
    ImageView saveButton;
    @ViewById(R.id.bottom_bar)
    RelativeLayout bottomBar;
    /**
     * Zero-based index of the first image shown; 0 when the starting intent has no "currentIndex"
     * extra.
     */
    @Extra("currentIndex")
    int currentIndex;
    /**
     * All image URLs in one string, split by CommonUtils.splitImageUrls; the key must match the
     * one in the starting intent.
     */
    @Extra("imgeUrls")
    String imageUrlsExtra;
    /**
     * Set only in initViews, and left null when the extra is empty.
     */
    String[] imageUrls;
    private ShareDialog shareDialog;
    private PhotoPagerAdapter adapter;
    /**
     * Whether a rationale was wanted before the request was made; passed to
     * CommonUtils.handlePermissionResult together with the result.
     */
    private boolean showRationale;
    
    @AfterViews
    void initViews() {
        BbsLog.debug("mCurPicIndex= " + currentIndex + ", mAllImageUrls= " + imageUrlsExtra);
        // With no URLs a toast is shown and the pager never gets an adapter.
        if (TextUtils.isEmpty(imageUrlsExtra)) {
            MessageUtils.showResToast(R.string.get_image_url_falied);
            return;
        }

        imageUrls = CommonUtils.splitImageUrls(imageUrlsExtra);
        // The title is one-based: currentIndex 2 with 5 URLs shows "3/5".
        if (imageUrls.length != 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText((currentIndex + 1) + "/" + imageUrls.length);
        }

        if (screenWidth == 0 && screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        setupPager();
    }

    @Click(R.id.save_btn)
    void onSaveClick() {
        // Below API 23 storage permission is granted at install time, so the download starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            if (!permission) {
                showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Read access is requested along with write; 2020 is the request code that
                // onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 2020);
            } else {
                downloadImage();
            }
        } else {
            downloadImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes get only the superclass handling; the download starts only when the
        // helper returns true.
        if (requestCode == 2020) {
            if (CommonUtils.handlePermissionResult(this, requestCode, permissions, grantResults, showRationale)) {
                downloadImage();
            }
        }
    }

    private void setupPager() {
        // Uses the static screen size measured in initViews, so initViews must reach this point
        // first.
        adapter = new PhotoPagerAdapter(PictureViewActivity.this,
                imageUrls, screenWidth, screenHeight);

        adapter.setOnViewTapListener(new PictureViewTapListener(this));

        viewPager.setAdapter(adapter);
        // Set after the adapter exists so the pager opens on currentIndex rather than page 0.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setFocusableInTouchMode(true);
        // The page change listener is added after the starting page is chosen; initViews already
        // wrote the title for that page.
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    @Click(R.id.share_btn)
    void onShareClick() {
        CommonUtils.disableClickTemporarily(shareButton, 1000);
        int curIndex = viewPager.getCurrentItem();
        // The pager position, not currentIndex, picks the image, because the user may have swiped
        // since opening.
        final String curUrl = imageUrls[curIndex];
        // Lower-casing makes the GIF check case-insensitive, so "a.GIF" is refused as well.
        if (curUrl.toLowerCase().endsWith(".gif")) {
            MessageUtils.showToast(getString(R.string.share_image_gif_falied));
        } else {

            // An empty path means the adapter holds no cached file for this page.
            String newFileStr = adapter.getCachedPath(curIndex);
            if (TextUtils.isEmpty(newFileStr)) {
                BbsLog.debug("share image newShareFile is null.");
                MessageUtils.showToast(getString(R.string.share_image_falied));
            } else {
                // The shorter candidate drops the last dot and the character before it: for
                // "/c/ab.jpg" the dot is at 5, extPos is 4 and tmpFile is "/c/a".
                int extPos = newFileStr.lastIndexOf(".") - 1;
                File tmpFile = new File(newFileStr.substring(0, extPos));
                File newShareFile = new File(newFileStr);
                // Sharing fails only when neither the shorter path nor the cached path exists on
                // disk.
                if (!tmpFile.exists() && !newShareFile.exists()) {
                    BbsLog.debug("share image newShareFile is null.");
                    MessageUtils.showToast(getString(R.string.share_image_falied));
                } else {
                    // When only the shorter path exists it is renamed to the cached path, and the
                    // File returned by the rename is what gets shared.
                    if (tmpFile.exists() && !newShareFile.exists()) {
                        newShareFile = FileUtils.renameFile(tmpFile, newFileStr);
                    }
                    Uri newFileUri = Uri.fromFile(newShareFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //新建FileProvider Uri
                        newFileUri = FileProvider.getUriForFile(this, "com.draberen.bbs.provider", newShareFile);
                    }
                    shareDialog = new ShareDialog(this, ShareDialog.ShareType.IMAGE, newFileUri.toString());
                    shareDialog.show();
                }
            }
        }
    }

    /**
     * 下载当前图片
     */
    private void downloadImage() {
        CommonUtils.disableClickTemporarily(saveButton, 1000);
        final int curIndex = viewPager.getCurrentItem();
        // As with sharing, the pager's current page picks the URL.
        final String curUrl = imageUrls[curIndex];
        // downloadOnly fetches the source file into Glide's disk cache and delivers the File to
        // PictureDownloadTarget instead of decoding it for display.
        Glide.with(this)
                .load(curUrl)
                .downloadOnly(new PictureDownloadTarget(this, curUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.abc_fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish() directly to replace the closing
        // animation.
        overridePendingTransition(R.anim.abc_fade_in, android.R.anim.fade_out);
    }
}
