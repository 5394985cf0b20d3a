/*
 * Runs the report screen: it styles the title and status bars, hosts a ReportFragment3 that holds
 * the description text and the chosen screenshots, and turns the user's choice into a report
 * request. Images come in through a permission request (code 2020) that opens a picker (code
 * 1000), and onActivityResult turns the picked Uri into a file path and places it in the
 * fragment's adapter. On submit, prepareUpload copies the description and the adapter paths,
 * uploadImages uploads each image and collects the returned attachment ids in matching order, and
 * submitReport sends the report with those ids, posts the result message to the UI thread and
 * closes the screen. currentIndex, set from outside through setCurrentIndex, picks the reason code
 * and must be set before submitting.
 */
package com.draberen.bbs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.account2.AccountCache;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.adapter.ReportPicAdapter;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.ui.ReportFragment3;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.feedbackhelper.utils.FeedbackHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import smartisan.widget.TitleBar;

/**
 * Holds the report's target (uid, type, data id), the chosen reason index and the image upload
 * state. The UI itself lives in the replaced ReportFragment3.
 */
public class ReportActivity extends BaseActivity {

    /**
     * Filled from the fragment's edit text in prepareUpload, or restored from saved state in
     * onCreate.
     */
    public String description;
    private String reportType;
    private String reportUid;
    private String reportDataId;

    /**
     * Adapter slot that the next picked image goes into. It is static, so every instance of the
     * screen shares it.
     */
    public static int pendingImageIndex = 0;

    /**
     * Index into threadReportCodes or postReportCodes. The value -1 means no reason is chosen yet,
     * and submitReport would then index out of bounds.
     */
    private int currentIndex = -1;
    /**
     * Paths in adapter order. Position i here matches position i in uploadedImageIds.
     */
    private volatile ArrayList<String> imagePaths;
    /**
     * Attachment ids returned by the server. An entry of 0 is treated as a failed upload and is
     * retried by uploadImages.
     */
    private volatile List<Integer> uploadedImageIds;
    private StringBuilder imageNames;
    /**
     * Reason codes for reports whose type is "thread", selected by currentIndex. For example,
     * index 2 gives 103.
     */
    private static int[] threadReportCodes = {
            101, 102, 103, 104, 105, 300, 999
    };
    /**
     * Reason codes for every other report type. These differ from the thread list from index 5 on,
     * for example index 5 gives 206 here but 300 there.
     */
    private static int[] postReportCodes = {
            201, 202, 203, 204, 205, 206, 207, 300, 999
    };

    public ReportPicAdapter screenShotsAdapter;
    public ArrayList<String> imageList;

    /**
     * [0] [1] [2]
     * 广告 色情 违法
     * <p/>
     * [3] [4] [5]
     * 诈骗 谣言 无权
     * <p/>
     * [6]
     * 其他
     */

    public static String toReportCode(int reportType) {
        // Maps a reason string resource id to its numeric code as a string. An id matched by no
        // case leaves -1, returned as "-1". For example, R.string.porn gives "102".
        int code = -1;
        switch (reportType) {
            case R.string.ads:
                code = 101;
                break;
            case R.string.porn:
                code = 102;
                break;
            case R.string.illegal:
                code = 103;
                break;
            case R.string.embezzle:
                code = 104;
                break;
            case R.string.false_information:
                code = 105;
                break;
            case R.string.no_permission:
                code = 300;
                break;
            case R.string.other:
                code = 999;
                break;
            case R.string.attack_scolding:
                code = 107;
                break;
        }
        return String.valueOf(code);
    }

    public static boolean isMediaDocument(Uri uri) {
        // Compares with the constant on the left, so a null authority yields false rather than an
        // exception.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static String getProductInfo() {
        // Only a null manufacturer falls back to the model. An empty manufacturer string skips the
        // fallback and becomes "" below.
        String info = getSystemProperty("ro.product.manufacturer");
        if (info == null) {
            info = getSystemProperty("ro.product.model");
        }
        if (TextUtils.isEmpty(info)) {
            info = "";
        }
        // Lowercased so that callers can match prefixes without regard to case.
        return info.toLowerCase();
    }

    private static boolean isXiaomiDevice() {
        String info = getProductInfo();
        // Matches either literal prefix on the lowercased product string. A failed property lookup
        // gives "", which matches neither.
        if (info.startsWith("xiaomi") || info.startsWith("mi")) {
            return true;
        }
        return false;
    }

    private void setupTitleBar() {
        // The grey title bar background is chosen when the mourning-style preference is on.
        if (AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())) {
            titleBar.setBackgroundResource(R.drawable.titlebar_bg_grey);
        } else {
            titleBar.setBackgroundResource(R.drawable.titlebar_bg);
        }
        titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector);
        titleBar.setCenterText(R.string.hint_report);
        titleBar.setCenterTextColor(getResources().getColor(R.color.white));
    }

    private void initStatusBar() {
        // The status bar is restyled only when running under the com.mitara.home package.
        if ("com.mitara.home".equals(getApplication().getPackageName())) {
            // Both calls must run before setContentView in onCreate so that the window flags apply
            // from the first layout.
            setTranslucentStatusBar(this, getWindow());
            setMiuiStatusBarDarkMode(ReportActivity.this ,true);
        }
    }

    private void submitReport() {
        // Picks the code list by report type and indexes it with currentIndex. For example, type
        // "thread" with index 0 sends 101, and any other type with index 0 sends 201.
        int code = "thread".equals(reportType) ?
                threadReportCodes[currentIndex] :
                postReportCodes[currentIndex];
        // Sends the report synchronously along with whatever attachment ids were collected. The
        // returned string is mapped to a user message through getReportResultMessage.
        String jsonString = ConfigComponent.getInstance(getApplicationContext()).reportContent(
                reportUid, reportType, reportDataId, String.valueOf(code),
                description, uploadedImageIds);
        final String assembledReportResult = getReportResultMessage(this, jsonString);
        // The message is handed to the UI thread because this method can be reached from the
        // upload chain, which does network calls. The screen then closes straight away.
        runOnUiThread(new ReportSubmitRunnable(this, assembledReportResult));
        finish();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Only closes the screen.
     */
    public void cancelReport() {
        finish();
    }

    public void showPrivacyDialog() {
        // The refresh runnable is passed as the callback after agreeing. No callback is passed for
        // the other outcome.
        Runnable afterAgreeRunnable = new ReportRefreshRunnable(this);
        feedbackHelper.showPrivacyDialog(afterAgreeRunnable, null, R.string.hint_report);
    }

    @SuppressLint("InlinedApi")
    public void addReportFragment() {
        // A new transaction is started on each call and kept in the field.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        reportFragment = new ReportFragment3();
        Bundle arguments = new Bundle();
        // The fragment receives the report type and the raw "allow_post_image" extra. Using
        // replace on the container means repeated calls swap the fragment rather than stacking
        // copies.
        arguments.putString("report_type", reportType);
        arguments.putString("allow_post_image", getIntent().getStringExtra("allow_post_image"));
        reportFragment.setArguments(arguments);
        fragmentTransaction.replace(R.id.launcher_container, reportFragment);
        fragmentTransaction.commit();
    }
    FeedbackHelper feedbackHelper;
    ReportFragment3 reportFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public TitleBar titleBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The adapter is fetched lazily because a picker result can arrive before prepareUpload
        // has ever set it.
        if (screenShotsAdapter == null) {
            screenShotsAdapter = reportFragment.getmScreenShotsAdapter();
        }
        // 1000 is the request code passed to openFilePicker in onRequestPermissionsResult.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The picked Uri is resolved to a file path, and the file must pass the file check and
            // then the image-type check before it is used.
            String upPath = getFilePathFromUri(this, data.getData());
            if (!ReportPicAdapter.isValidFile(upPath)) {
                Toast.makeText(this, R.string.feedback_add_err_pic,
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (!ReportPicAdapter.isValidImage(upPath)) {
                Toast.makeText(this, R.string.feedback_add_pic_err_type,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (upPath != null && upPath.length() > 0) {
                // Picking a file already in the adapter only shows a toast. Otherwise the pending
                // slot is overwritten if it already holds a file, or the path is appended.
                if (!screenShotsAdapter.containsFile(upPath)) {
                    if (null != screenShotsAdapter.getFile(pendingImageIndex)) {
                        screenShotsAdapter.replaceFile(pendingImageIndex, upPath);
                    } else {
                        screenShotsAdapter.addFile(upPath);
                    }
                    screenShotsAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this,
                            this.getString(R.string.problem_description_select_same_file),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the fragment holds any content, a discard confirmation is shown instead of closing.
        if (reportFragment.hasContent()) {
            reportFragment.showDiscardDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.report_activity);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(colorDrawable);
        titleBar = findViewById(R.id.view_title);
        Intent intent = getIntent();
        setupTitleBar();
        // The uid and data id may be null when the extras are missing. reportType keeps its
        // previous value, null on a fresh instance, unless the extra is present.
        reportUid = intent.getStringExtra("report_uid");
        reportDataId = intent.getStringExtra("report_data_id");
        if (intent.getStringExtra("report_type") != null) {
            reportType = intent.getStringExtra("report_type");
        }
        // The keys match those written in onSaveInstanceState. A missing description defaults to
        // "".
        if (savedInstanceState != null) {
            description = savedInstanceState.getString("Description", "");
            imageList = savedInstanceState.getStringArrayList("ImageList");
        }
        // Both lists must exist before the fragment is added, since the upload path clears and
        // fills them.
        this.imagePaths = new ArrayList<>();
        this.uploadedImageIds = new ArrayList<>();
        fragmentManager = getFragmentManager();
        addReportFragment();
        feedbackHelper = new FeedbackHelper(this);
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment reference is dropped here, so any later call that reaches reportFragment,
        // such as onBackPressed, would throw.
        reportFragment = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code 2020 is handled. When handlePermissionResult reports success, the
        // image picker opens with code 1000, which onActivityResult then consumes.
        if (requestCode == 2020) {
            if (CommonUtils.handlePermissionResult(this, requestCode, permissions, grantResults,
                    ReportFragment3.showRationale)) {
                ReportFragment3.openFilePicker(this, 1000, "image/*", false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Reads straight from the fragment's views, so the fragment must still be attached here.
        // The file list is copied into a new ArrayList for the Bundle.
        savedInstanceState.putString("Description",
                reportFragment.getmEditText().getText().toString());
        savedInstanceState.putStringArrayList("ImageList", new ArrayList<>(
                reportFragment.getmScreenShotsAdapter().getFileList()));
        super.onSaveInstanceState(savedInstanceState);
    }

    void uploadImages() {
        int index;
        // A non-empty id list means a previous round already ran, so only entries that came back
        // as 0 are re-uploaded in place at the same index. Otherwise every path is uploaded and
        // its id appended in order.
        if (uploadedImageIds != null && uploadedImageIds.size() != 0) {
            for (index = 0; index < uploadedImageIds.size(); index++) {
                if (uploadedImageIds.get(index) == 0) {
                    String filePath = FileUtils.getUriPath(Uri.parse(imagePaths.get(index)), this);
                    BbsLog.debugWithTag("ReportActivity", "reupload image filePath = " + filePath);
                    uploadImage(filePath, index);
                }
            }
        } else {
            for (index = 0; index < imagePaths.size(); index++) {
                String filePath = FileUtils.getUriPath(Uri.parse(imagePaths.get(index)), this);
                BbsLog.debugWithTag("ReportActivity", "upload image filePath = " + filePath);
                uploadImage(filePath, -1);
            }
        }
        // Runs even if some uploads returned early, so the report may carry fewer ids than there
        // are images.
        submitReport();
    }

    public void prepareUpload() {
        // Rebuilds the path list from the adapter each time, so removals in the fragment are
        // reflected. For example, the path "/sdcard/a.png" adds "a.png," to imageNames.
        description = reportFragment.getmEditText().getText().toString();
        imageNames = new StringBuilder();
        imagePaths.clear();
        screenShotsAdapter = reportFragment.getmScreenShotsAdapter();
        if (!screenShotsAdapter.getFileList().isEmpty()) {
            int imageSize = screenShotsAdapter.getFileList().size();
            int index = 0;
            while (index < imageSize) {
                String path = screenShotsAdapter.getFile(index);
                imageNames.append(path.substring(path.lastIndexOf("/") + 1) + ",");
                imagePaths.add(index, path);
                index++;
            }
        }
        uploadImages();
    }

    private void uploadImage(String imagePath, int index) {
        // Empty paths are skipped without recording anything.
        if (!TextUtils.isEmpty(imagePath)) {
            ResponseMsgeBean resultBean = ConfigComponent.getInstance(getApplicationContext())
                    .uploadImageAttachment(
                            AccountCache.getInstance().getUserId(),
                            AccountCache.getInstance().getUserHash(),
                            Uri.decode(imagePath)
                    );
            // Result code 6 shows the over-limit toast and records no id for this image.
            if (resultBean.getCode() == 6) {
                MessageUtils.showResToast(R.string.post_upload_attachimages_overtop_msg);
                return;
            }
            // With index -1 the id is appended. Otherwise it overwrites the retried slot.
            if (index != -1) {
                uploadedImageIds.set(index, resultBean.getAid());
            } else {
                uploadedImageIds.add(resultBean.getAid());
            }
        }
    }

    public boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Returns false when there is no input method service or the view is not attached to a
        // window, since a null window token gives nothing to hide from.
        if (imm == null) {
            return false;
        }
        if (view.getWindowToken() != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    public static String getSystemProperty(String propName) {
        String value = null;
        try {
            // SystemProperties.get(name, default) is called through reflection with a null
            // default. Any failure, such as a missing class or method, leaves the value null.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            value = (String) clz.getMethod("get", new Class[]{String.class, String.class})
                    .invoke(clz, new Object[]{propName, null});
        } catch (Exception e) {
        }
        return value;
    }

    public static String getReportResultMessage(Context context, String result) {
        String message;
        // A switch on a String compares with equals(). For example, "10004" gives the too-fast
        // message, and any unlisted code gives the generic failure text.
        switch (result) {
            case "0":
                message = context.getResources().getString(R.string.report_success_toast);
                break;
            case "10001":
                message = context.getResources().getString(R.string.HTTP_SERVER_ERROR);
                break;
            case "10004":
                message = context.getResources().getString(R.string.action_too_fast);
                break;
            default:
                message = context.getResources().getString(R.string.report_fail);
        }
        return message;
    }

    @SuppressLint({"NewApi"})
    private String getFilePathFromUri(Context context, Uri uri) {
        // Plain, non-document Uris, and every Uri before KitKat, are resolved by scheme: content
        // Uris through the _data column and file Uris by their path. Other schemes fall through to
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !DocumentsContract.isDocumentUri(context, uri)) {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return queryDataColumn(context, uri, null, null);
            }

            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        } else if (isExternalStorageDocument(uri)) {
            // A document id such as "primary:Pictures/a.png" becomes the external storage
            // directory plus "/Pictures/a.png". Ids for any other volume fall through to null.
            String[] s = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(s[0])) {
                return Environment.getExternalStorageDirectory() + "/" + s[1];
            }
        } else {
            String filePath;
            if (isDownloadsDocument(uri)) {
                // A "raw:" id carries the file path itself. Otherwise a numeric document id is
                // parsed as a long and appended to the public downloads Uri; any other id yields
                // null.
                filePath = DocumentsContract.getDocumentId(uri);
                if (filePath != null && filePath.startsWith("raw:")) {
                    return filePath.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(filePath).longValue());
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            if (isMediaDocument(uri)) {
                // A media id such as "image:42" queries the image collection for _id 42. A type
                // that is not image, video or audio leaves contentUri null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{
                        split[1]
                });
            }
        }
        // Reached by every case not returned above.
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Returns the first row's "_data" value, or null when the query returns no cursor or no rows.
     * The finally block closes the cursor on every path, including thrown exceptions.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection,
                                         String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{
                column
        };
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Toggles MIUI's dark status bar mode through reflection; only applies on Xiaomi devices.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        // The flag's value is read by reflection. setExtraFlags(value, mask) with the flag as the
        // mask sets the flag for dark mode and clears it with 0 for light. Returns false on other
        // devices or when any reflective step fails.
        if (isXiaomiDevice()) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt
                        (layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void setTranslucentStatusBar(Context context, Window window) {
        int flags = 0;
        // From KitKat on, FLAG_TRANSLUCENT_STATUS is read by reflection. A value of 0 means the
        // lookup failed, so no flag is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flag = 0;
            try {
                Class<?> layoutClass = WindowManager.LayoutParams.class;
                Field layoutField = layoutClass.getField("FLAG_TRANSLUCENT_STATUS");
                flag = layoutField.getInt(layoutClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (flag != 0) {
                window.addFlags(flag);
            }
            // For this one manufacturer the navigation bar is also made translucent, again only if
            // the reflected flag is non-zero.
            if ("Meizu".equals(Build.MANUFACTURER)) {
                try {
                    Class<?> layoutClass = WindowManager.LayoutParams.class;
                    Field layoutField = layoutClass.getField("FLAG_TRANSLUCENT_NAVIGATION");
                    flags = layoutField.getInt(layoutClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (flags != 0) {
                    window.addFlags(flags);
                }
            }
        } else {
            // Before KitKat, the system shared library names pick which View constant to use. The
            // loop stops at the first vendor match, and a null list skips the whole step.
            String[] libraryNames = context.getPackageManager().getSystemSharedLibraryNames();
            if (libraryNames != null) {
                // Without a matching vendor library the generic flag is still tried.
                String fieldName = "SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND";
                for (String name : libraryNames) {
                    if (name.equals("touchwiz") || name.startsWith("com.htc.")) {
                        break;
                    } else if (name.startsWith("com.sonyericsson.navigationbar")) {
                        fieldName = "SYSTEM_UI_FLAG_TRANSPARENT";
                        break;
                    }
                }
                try {
                    // The field is applied as the decor view's system UI visibility only when it
                    // is a primitive int, and lookup failures are only logged.
                    Field field = View.class.getField(fieldName);
                    if (field.getType() == Integer.TYPE) {
                        int systemUiFlag = field.getInt(null);
                        window.getDecorView().setSystemUiVisibility(systemUiFlag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
