/*
 * Offers the user a two-item menu dialog, camera or gallery, and launches the matching system
 * activity for a result. The constructor builds the dialog and binds CameraOptionClickListener and
 * GalleryOptionClickListener, which call back into openCamera and openGallery with the stored
 * context and request codes. The caller opens the menu with showDialog. When handling the result,
 * it can pass the returned image to startCrop to request a 300x300 square crop written to the
 * scrap-space URI.
 */
package com.draberen.bbs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import app.helper.ActivityTransition;
import app.helper.CommonHelper;

import com.draberen.bbs.R;
import com.draberen.bbs.data.TempFileProvider;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class PictureChooser {
    /**
     * Package-visible so the menu listeners can read it; openCamera and openGallery receive it
     * back as their context argument.
     */
    Context context;
    private smartisan.app.MenuDialog dialog;
    /**
     * Request codes the menu listeners forward, so the caller can tell a gallery result from a
     * camera result.
     */
    int galleryRequestCode;
    int cameraRequestCode;

    /**
     * Sent as EXTRA_ALLOW_MULTIPLE only when pickImage's device and version check passes;
     * otherwise it has no effect.
     */
    private boolean allowMultiple;

    public PictureChooser(Context context, int galleryRequestCode, int cameraRequestCode, boolean allowMultiple) {
        this.context = context;
        dialog = new smartisan.app.MenuDialog(this.context);
        dialog.setTitle(R.string.menu_dialog_title);
        // Menu names and listeners are paired by index, so camera must stay first in both lists
        // and gallery second.
        ArrayList<String> menuNames = new ArrayList<>();
        menuNames.add(context.getString(R.string.choose_picture_go_camera));
        menuNames.add(context.getString(R.string.choose_pitture_go_gallery));

        ArrayList<View.OnClickListener> itemListener = new ArrayList<>();
        itemListener.add(new CameraOptionClickListener(this));
        itemListener.add(new GalleryOptionClickListener(this));

        smartisan.app.MenuDialogAdapter adapter = new smartisan.app.MenuDialogAdapter(this.context, menuNames, itemListener);
        dialog.setAdapter(adapter);

        // Setting the request codes after the listeners are built is fine, because the listeners
        // read these fields only when clicked.
        this.galleryRequestCode = galleryRequestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.allowMultiple = allowMultiple;
    }

    /**
     * The picker is tied to a fixed package only when the device check passes; otherwise any app
     * handling ACTION_PICK may answer.
     */
    void openGallery(Context context, int requestCode) {
        if (!CommonHelper.isSmartisanDevice()) {
            pickImage(context, requestCode, "image/*", false, null);
        } else {
            pickImage(context, requestCode, "image/*", false, "com.android.gallery3d");
        }
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Builds an ACTION_PICK intent for the given MIME type and starts it wrapped in a chooser; it
     * does nothing when context is not an Activity. singleWindow adds EXTRA_LOCAL_ONLY, and a
     * non-empty packageName limits the intent to that one app. openGallery always passes false for
     * singleWindow.
     */
    private void pickImage(Context context, int requestCode, String type, boolean singleWindow, String packageName) {
        if (context instanceof Activity) {
            Intent imageIntent = new Intent(Intent.ACTION_PICK);
            imageIntent.setType(type);
            if (singleWindow) {
                imageIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            }
            if (!TextUtils.isEmpty(packageName)) {
                imageIntent.setPackage(packageName);
            }
            if (CommonHelper.isSmartisanDevice() && CommonUtils.isSmartisanVersion14Plus()) {
                imageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
            }
            // Lets the app that handles the pick read and write any URIs carried by the intent.
            imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ActivityTransition.startWithSlideAnim(context, Intent.createChooser(imageIntent, null), true, requestCode);
        }
    }

    /**
     * Starts the crop activity for originUri with a fixed 1:1 aspect and a 300x300 output. The
     * output is written to the scrap-space URI rather than returned as result data.
     */
    private void cropImage(Uri originUri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && originUri.toString().startsWith("file")) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            originUri = FileProvider.getUriForFile(context,
                    "com.draberen.bbs.provider", new File(originUri.getPath()));
        }
        intent.setDataAndType(originUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, TempFileProvider.scrapSpaceUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // These extra keys are read by the crop activity: aspectX and aspectY of 1 ask for a
        // square selection, and outputX and outputY fix the saved size.
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        final int size = 300;
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        if (CommonHelper.isSmartisanDevice()) {
            intent.setPackage("com.android.gallery3d");
        }
        ActivityTransition.startWithSlideAnim(context, intent, true, requestCode);
    }

    /**
     * Output goes to the scrap URI when the device check passes, otherwise to getCatchImgUri().
     * Whoever handles the result must read from the matching location. Does nothing unless context
     * is an Activity.
     */
    void openCamera(Context context, int requestCode) {
        if (context instanceof Activity) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (CommonHelper.isSmartisanDevice()) {
                intent.setPackage("com.android.camera2");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, TempFileProvider.scrapSpaceUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, TempFileProvider.getCatchImgUri());
            }
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ActivityTransition.startWithSlideAnim(context, Intent.createChooser(intent, null), true, requestCode);
        }
    }

    public void startCrop(Uri imgUri, int requestCode) {
        try {
            cropImage(imgUri, requestCode);
        } catch (SecurityException e) {
            String path = imgUri.toString();
            if (!path.startsWith("file")) {
                path = FileUtils.queryDataPath(context, imgUri);
                imgUri = Uri.parse("file://" + path);
            }
            cropImage(imgUri, requestCode);
        }
    }
}
