/*
 * Fragment of ReportActivity for reporting a thread or a user. The user picks an option, types a
 * description of up to 200 characters and, unless images are disallowed, attaches screenshots.
 * onCreate takes the draft text, image list, image adapter and back button from the hosting
 * activity. onCreateView builds the views and fills them from shared text or images when the
 * activity was opened by a send intent. updateViewState recomputes hints and whether submit is
 * enabled. Submitting needs a network connection and then shows the activity's privacy dialog; a
 * permission result with code 2020 can retry it.
 */
package com.draberen.bbs.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.ReportActivity;
import com.draberen.bbs.adapter.ReportPicAdapter;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.widget.CustomListView;
import com.draberen.updater.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import smartisan.widget.ListContentItemCheck;
import smartisan.widget.ShadowButton;
import smartisan.widget.editor.SimpleEditor;

public class ReportFragment3 extends Fragment implements View.OnClickListener {

    /**
     * Lists the report options from a string-array resource. getCount and getItem read that array,
     * and getView builds check rows instead of inflating a layout.
     */
    class OptionsAdapter extends ArrayAdapter<String> {
        private String[] options;

        public OptionsAdapter(@NonNull Context context, int resource) {
            super(context, resource);
            this.options = context.getResources().getStringArray(resource);
        }

        @Override
        public int getCount() {
            return this.options.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new ListContentItemCheck(ReportFragment3.this.context);
            }
            ListContentItemCheck item = (ListContentItemCheck) convertView;
            // Row background style depends on position: 2 for the first row, 4 for the last, 3 for
            // the rest. Example: four options get 2, 3, 3, 4. A single option gets 2 because the
            // first test wins.
            if (position == 0) {
                item.setBackgroundStyle(2);
            } else if (position == getCount() - 1) {
                item.setBackgroundStyle(4);
            } else {
                item.setBackgroundStyle(3);
            }
            item.setTitle(getItem(position));
            // Only the row at the activity's current index is checked, so an index of -1 checks
            // none. The host must be a ReportActivity or this cast fails.
            boolean z = position == ((ReportActivity) ReportFragment3.this.getActivity()).getCurrentIndex();
            item.setChecked(z);
            return convertView;
        }

        @Override
        public String getItem(int position) {
            return this.options[position];
        }
    }

    private class HideKeyboardTouchListener implements View.OnTouchListener {
        private HideKeyboardTouchListener() {
        }

        /**
         * Hides the keyboard on a press or a drag when some view has focus. It returns false in
         * every case, so the scroll view still scrolls.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    View view = ReportFragment3.this.getActivity().getCurrentFocus();
                    if (view == null) {
                        return false;
                    }
                    ((ReportActivity) ReportFragment3.this.getActivity()).hideKeyboard(view);
                    break;
            }
            return false;
        }
    }

    /**
     * Static, so shared by every instance. openFilePicker stores whether a rationale should be
     * shown, and onRequestPermissionsResult passes it to CommonUtils.
     */
    public static boolean showRationale = false;
    public View actionView;
    Context context;
    public String content;
    public SimpleEditor editor;
    ArrayList<String> fileList;
    Handler handler;
    private TextView addImageText;
    private DataSetObserver screenShotsObserver;
    private String allowPostImage;
    public boolean ready = true;
    private String reportType;
    private ScrollView mainScrollView;
    private ReportPicAdapter screenShotsAdapter;
    private CustomListView optionsList;
    private ShadowButton submitButton;

    /**
     * Without a network only a toast is shown. With a network and a ReportActivity host, the
     * editor cursor is hidden and the privacy dialog opens; onSubmitDone shows the cursor again.
     * Any other host does nothing.
     */
    final void submitReport() {
        if (CommonUtils.isNetworkAvailable(this.context)) {
            if (this.context instanceof ReportActivity) {
                this.editor.getEditor().setCursorVisible(false);
                ((ReportActivity) this.context).showPrivacyDialog();
                return;
            }
            return;
        }
        ToastUtils.showToastResource(this.context, R.string.no_network_dialog_message);
    }

    /**
     * Runs on the UI thread once the report is sent; the cursor hidden by submitReport shows again.
     */
    public void onSubmitDone() {
        this.editor.getEditor().setCursorVisible(true);
    }

    /**
     * Posted 50 ms later on the fragment's handler; onDestroy removes it if it has not run yet.
     */
    final void showKeyboardDelayed() {
        this.handler.postDelayed(new ShowKeyboardRunnable(this), 50);
    }

    public EditText getmEditText() {
        return this.editor.getEditText();
    }

    public ReportPicAdapter getmScreenShotsAdapter() {
        return this.screenShotsAdapter;
    }

    /**
     * Reads the draft description, image list, adapter and back button from a ReportActivity host,
     * so the form shows what the activity holds. A new adapter is made only if the activity has
     * none. The arguments bundle must exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (this.context instanceof ReportActivity) {
            this.content = ((ReportActivity) this.context).description;
            this.fileList = ((ReportActivity) this.context).imageList;
            this.screenShotsAdapter = ((ReportActivity) this.context).screenShotsAdapter;
            this.actionView = ((ReportActivity) this.context).titleBar.getLeftView(0);
        }
        this.handler = new Handler();
        if (this.screenShotsAdapter == null) {
            this.screenShotsAdapter = new ReportPicAdapter(this.context);
            this.screenShotsAdapter.setIsFromReport(true);
        }
        this.screenShotsAdapter.setFileList(this.fileList);
        this.reportType = getArguments().getString("report_type");
        this.allowPostImage = getArguments().getString("allow_post_image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bugGetView = inflater.inflate(R.layout.fragment_report, container, false);
        this.mainScrollView = (ScrollView) bugGetView.findViewById(R.id.view_main);
        this.mainScrollView.setOnTouchListener(new HideKeyboardTouchListener());
        this.optionsList = (CustomListView) bugGetView.findViewById(R.id.options_list);
        this.submitButton = (ShadowButton) bugGetView.findViewById(R.id.submit);
        // Starts disabled; updateViewState below decides the real state.
        this.submitButton.setEnabled(false);
        this.editor = (SimpleEditor) bugGetView.findViewById(R.id.et_problem_description);
        this.editor.setParagraphMode(true);
        limitLength(this.editor.getEditor(), 200);
        // Only a non-blank draft is restored into the editor.
        if (!(this.content == null || this.content.trim().equals(""))) {
            this.editor.setText(this.content);
        }
        this.addImageText = (TextView) bugGetView.findViewById(R.id.bug2go_addpic);
        // Needs editor, addImageText and submitButton assigned above and the adapter from
        // onCreate, so it cannot move earlier.
        updateViewState();
        // A report_type of "thread" uses the thread options. Any other value, null included, uses
        // the user options.
        OptionsAdapter adapter = new OptionsAdapter(getActivity(), "thread".equals(this.reportType) ? R.array.report_options_list : R.array.report_user_options_list);
        this.optionsList.setAdapter(adapter);
        this.optionsList.setOnItemClickListener(new ReportOptionClickListener(this, adapter));
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // A single share with a text type fills the editor, and one with an image type adds one
        // picture. A multiple share is read only for image types. Other intents leave the form as
        // it is.
        if ("android.intent.action.SEND".equals(action) && type != null) {
            if (type.startsWith("text/")) {
                handleSendText(intent);
            } else if (type.startsWith("image/")) {
                handleSendImage(intent);
            }
        } else if ("android.intent.action.SEND_MULTIPLE".equals(action) && type != null && type.startsWith("image/")) {
            handleSendImages(intent);
        }
        // The text watcher and listeners are attached after any shared text is set, so that
        // setText does not reach ReportSearchTextWatcher.
        this.editor.getEditor().setCursorVisible(true);
        this.editor.setOnClickListener(new ReportFocusClickListener(this));
        this.editor.getEditor().addTextChangedListener(new ReportSearchTextWatcher(this));
        this.actionView.setOnClickListener(new ReportBackClickListener(this));
        this.submitButton.setOnClickListener(new ReportStoragePermissionListener(this));
        // An allow_post_image of "0" hides the image area and registers no observer, which is why
        // onDestroyView checks for null.
        if ("0".equals(this.allowPostImage)) {
            bugGetView.findViewById(R.id.images_container).setVisibility(View.GONE);
            bugGetView.findViewById(R.id.gd_problem_screen_shots_desc).setVisibility(View.GONE);
        } else {
            GridView screenShotsView = (GridView) bugGetView.findViewById(R.id.gd_problem_screen_shots);
            screenShotsView.setAdapter(this.screenShotsAdapter);
            this.screenShotsObserver = new ReportDataObserver(this);
            this.screenShotsAdapter.registerDataSetObserver(this.screenShotsObserver);
            screenShotsView.setOnTouchListener(new ReportTouchListener(this));
        }
        return bugGetView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any keyboard runnable still queued so it cannot run on a destroyed fragment.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.screenShotsObserver != null) {
            this.screenShotsAdapter.unregisterDataSetObserver(this.screenShotsObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2020 is the request code openFilePicker uses. Submission is retried only when
        // CommonUtils.handlePermissionResult returns true.
        if (2020 == requestCode && CommonUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, showRationale)) {
            submitReport();
        }
    }

    /**
     * Resolves a Uri to a file path. With no scheme or the file scheme it uses the Uri path; with
     * the content scheme it reads the _data column of the first row. Any other scheme, an empty
     * cursor or a missing column gives null. The cursor is closed whenever one was returned.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String data = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if ("file".equals(scheme)) {
            data = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The description is optional for thread reports unless the last option is chosen, and an
     * image is optional in the same case, for user reports at position 0, or when images are
     * disallowed. Submit needs text or an optional description, more than one adapter entry or an
     * optional image, and a chosen option (index not -1). Example: a user report at index 0
     * enables submit once text is typed. "Last" is measured by the number of thread options.
     */
    final void updateViewState() {
        boolean z = false;
        int pos = ((ReportActivity) getActivity()).getCurrentIndex();
        int lastThreadOption = getResources().getStringArray(R.array.report_options_list).length - 1;
        boolean isTitleVisible = "thread".equals(this.reportType) && pos != lastThreadOption;
        boolean isImageVisible;
        if (("thread".equals(this.reportType) && pos != lastThreadOption) || ("user".equals(this.reportType) && pos == 0) || "0".equals(this.allowPostImage)) {
            isImageVisible = true;
        } else {
            isImageVisible = false;
        }
        if (isTitleVisible) {
            this.editor.getEditText().setHint(R.string.report_description_hint_optional);
        } else {
            this.editor.getEditText().setHint(R.string.report_description_hint);
        }
        if (isImageVisible) {
            this.addImageText.setText(R.string.report_add_image_optional);
        } else {
            this.addImageText.setText(R.string.report_add_image);
        }
        // Example: a thread report at the last option, with images allowed, text typed and one
        // adapter entry. The description test passes, but the image test fails because 1 is not
        // above 1, so submit stays disabled.
        if ((isTitleVisible || !TextUtils.isEmpty(this.editor.getEditText().getText())) && (isImageVisible || this.screenShotsAdapter.getCount() > 1) && pos != -1) {
            z = true;
        }
        this.submitButton.setEnabled(z);
    }

    /**
     * Does nothing unless hosted by a ReportActivity.
     */
    final void cancelReport() {
        if (this.context instanceof ReportActivity) {
            ((ReportActivity) this.context).cancelReport();
        }
    }

    /**
     * More than five shared images shows the limit toast and finishes the activity. Each Uri is
     * turned into a path and added unless it resolves inside the app's data directory.
     */
    public void handleSendImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
        if (imageUris.size() > 5) {
            Toast.makeText(this.context, R.string.feedback_add_pic_limit, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
        for (Uri imageUri : imageUris) {
            String path = getPathFromUri(getActivity(), imageUri);
            if (isInAppDataDir(path)) {
                continue;
            }
            this.screenShotsAdapter.addFile(path);
        }
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first. The separator suffix
     * keeps a sibling directory whose name merely starts with the data directory's name from
     * matching. A null path gives false; a path that cannot be resolved gives true, so it is
     * skipped.
     */
    private boolean isInAppDataDir(String path) {
        if (path == null) {
            return false;
        }
        try {
            String base = new File(getActivity().getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Shared text of 1000 characters or more finishes the activity without filling the form.
     * Shorter text replaces the editor contents and the cursor moves to its end. A missing extra
     * changes nothing.
     */
    public void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
        if (sharedText != null) {
            int len = sharedText.length();
            if (len >= 1000) {
                getActivity().finish();
                return;
            }
            this.editor.setText(sharedText);
            this.editor.getEditor().setSelection(this.editor.getEditor().getText().length());
        }
    }

    /**
     * The negative button cancels the report through CancelClickListener; the positive one goes to
     * ReportDialogDismissListener.
     */
    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(R.string.report_description_dialog_info).setNegativeButton(R.string.problem_description_dialog_cancel, new CancelClickListener(this)).setPositiveButton(R.string.problem_description_dialog_ok, new ReportDialogDismissListener(this));
        builder.create().show();
    }

    public void clearContent() {
        this.editor.setText("");
        this.screenShotsAdapter.clearFiles();
    }

    /**
     * A missing stream extra adds nothing, and a path inside the app's data directory is skipped.
     */
    public void handleSendImage(Intent intent) {
        Uri imageUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
        if (imageUri != null) {
            String path = getPathFromUri(getActivity(), imageUri);
            if (isInAppDataDir(path)) {
                return;
            }
            this.screenShotsAdapter.addFile(path);
        }
    }

    /**
     * Only an Activity context does anything. On Android 6.0 and later without write storage
     * permission, it records whether to show a rationale, requests both storage permissions under
     * code 2020 and returns without a picker. Otherwise it opens a GET_CONTENT chooser for the
     * given MIME type, local-only if asked; the host must then be a ReportActivity.
     */
    public static void openFilePicker(Context activity, int requestCode, String type, boolean isLocalOnly) {
        if (activity instanceof Activity) {
            Activity activity1 = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity1.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                showRationale = activity1.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                activity1.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2020);
                return;
            }
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.setType(type);
            if (isLocalOnly) {
                i.putExtra("android.intent.extra.LOCAL_ONLY", true);
            }
            ((ReportActivity) activity).startActivityForResult(Intent.createChooser(i, null), requestCode);
        }
    }

    /**
     * False only when the text is empty or whitespace and no files are attached. Example: "  "
     * with no images gives false, and the same text with one image gives true.
     */
    public boolean hasContent() {
        String title = this.editor.getEditor().getText().toString();
        if ((title.length() == 0 || title.trim().equals("")) && this.screenShotsAdapter.isFileListEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Replaces any filters already on the field with this single length limit.
     */
    private void limitLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
