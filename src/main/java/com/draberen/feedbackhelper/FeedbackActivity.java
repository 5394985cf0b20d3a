package com.draberen.feedbackhelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.draberen.feedbackhelper.upload.ReliableUploader;
import com.draberen.feedbackhelper.utils.BitmapSampler;
import com.draberen.feedbackhelper.utils.ComplainReport;
import com.draberen.feedbackhelper.utils.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Feedback screen: a title bar (HeaderFragment, styled by the caller's extras theme_style,
 * title_bg_res, title_back_btn_bg, back_text, title_text_color) over FeedbackFragment. Submit
 * hands the description, contact email and screenshots to the ReliableUploader service, keeps a
 * progress dialog up until its broadcast comes back, and closes on success. Extras app_name and
 * package_name name the app the report is about; tracker_submit_button is the event tracked on
 * success.
 */
public class FeedbackActivity extends Activity {

    /**
     * Request code of the screenshot picker.
     */
    public static final int REQUEST_PICK_IMAGE = 1000;

    public String description;
    public String email;
    public ArrayList<String> fileList;
    public ImageGridAdapter screenShotsAdapter;
    public HeaderFragment headerFragment;
    public ProgressDialog progressView;
    public FeedbackManager feedbackManager;
    private FeedbackFragment feedbackFragment;
    private UploadSuccessReceiver uploadReceiver;
    /**
     * Taken from the fragment on the UI thread by continueFeedback, sent by runScheduledTask.
     */
    private ComplainReport pendingReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework's copy of the fragment is not restored: FeedbackFragment reads this
        // activity's fields in its onCreate, so it is added anew below, from the saved fields.
        super.onCreate(null);
        setContentView(LayoutIds.feedback_activity);
        headerFragment = (HeaderFragment) getFragmentManager().findFragmentById(ViewIds.view_title);
        if (savedInstanceState != null) {
            description = savedInstanceState.getString("description");
            email = savedInstanceState.getString("email");
            fileList = savedInstanceState.getStringArrayList("file_list");
        }
        screenShotsAdapter = new ImageGridAdapter(this);
        feedbackManager = new FeedbackManager(getIntent().getStringExtra("tracker_submit_button"));
        progressView = new ProgressDialog(this);
        progressView.setMessage(getString(ResourceIds.feedback_uploading_report));
        progressView.setCancelable(false);
        uploadReceiver = new UploadSuccessReceiver(this);
        IntentFilter filter = new IntentFilter(ReliableUploader.ACTION_UPLOAD_SUCCESS);
        filter.addAction(ReliableUploader.ACTION_UPLOAD_FAILED);
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
        feedbackFragment = new FeedbackFragment();
        getFragmentManager().beginTransaction().add(ViewIds.feedback_place_holder, feedbackFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        progressView.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("description", feedbackFragment.descriptionEditor.getEditor().getText().toString());
        outState.putString("email", feedbackFragment.emailEditor.getEditor().getText().toString());
        outState.putStringArrayList("file_list", screenShotsAdapter.getFileList());
    }

    @Override
    public void onBackPressed() {
        // Same as the title bar's back button.
        if (feedbackFragment.hasContent()) {
            feedbackFragment.showConfirmDialog();
        } else {
            finish();
        }
    }

    /**
     * Hides the soft keyboard before submitting.
     */
    public void clearInputs() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Submits: without a network only a toast is shown. Otherwise the report is taken from the
     * form here and sent from a new thread (runScheduledTask) while the progress dialog shows.
     */
    public void continueFeedback() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(this, ResourceIds.problem_network_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        ComplainReport report = new ComplainReport();
        report.description = feedbackFragment.descriptionEditor.getEditor().getText().toString();
        report.email = feedbackFragment.emailEditor.getEditor().getText().toString();
        report.files = screenShotsAdapter.getFileList();
        report.appName = getIntent().getStringExtra("app_name");
        report.packageName = getIntent().getStringExtra("package_name");
        pendingReport = report;
        progressView.show();
        new Thread(new FeedbackCallbackTask(this)).start();
    }

    /**
     * Runs off the UI thread: adds the app version and starts the upload service.
     */
    void runScheduledTask() {
        ComplainReport report = pendingReport;
        if (report.packageName == null) {
            report.packageName = getPackageName();
        }
        try {
            report.appVersion = getPackageManager().getPackageInfo(report.packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            report.appVersion = "";
        }
        startService(new Intent(this, ReliableUploader.class).putExtra(ReliableUploader.EXTRA_REPORT, report));
    }

    /**
     * Leaves the screen after the user confirmed discarding the input.
     */
    public void goBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = FeedbackFragment.getPathFromUri(this, data.getData());
        if (path == null || !new File(path).isFile()) {
            Toast.makeText(this, ResourceIds.feedback_add_err_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the header is decoded: a file that is no image gives no size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            Toast.makeText(this, ResourceIds.feedback_add_pic_err_type, Toast.LENGTH_SHORT).show();
        } else if (screenShotsAdapter.containsFile(path)) {
            Toast.makeText(this, ResourceIds.problem_description_select_same_file, Toast.LENGTH_SHORT).show();
        } else {
            screenShotsAdapter.addFile(path);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2 is the request made by FeedbackFragment.startFilePicker: once granted, the picker opens.
        if (requestCode == 2 && BitmapSampler.checkPermissionResult(this, "android.permission.WRITE_EXTERNAL_STORAGE", permissions, grantResults, FeedbackFragment.shouldShowRationale)) {
            FeedbackFragment.startFilePicker(this, REQUEST_PICK_IMAGE, "image/*", false);
        }
    }
}
