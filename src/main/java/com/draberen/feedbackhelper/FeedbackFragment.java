/*
 * Runs the problem-description screen of the feedback flow: it collects a description, an optional
 * email and screenshot paths, then hands control to FeedbackActivity to go back or continue.
 * onCreate copies prefilled text, the file list and the shared ImageGridAdapter from
 * FeedbackActivity, so onCreateView depends on it having run first. onCreateView sets length
 * limits on the editors, imports content from a SEND or SEND_MULTIPLE intent and attaches
 * listeners. Shared images become local paths through getPathFromUri, which rejects anything
 * inside the app's own data directory. A fragment-owned Handler delays showing the keyboard and is
 * cleared on destroy.
 */
package com.draberen.feedbackhelper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import smartisan.widget.editor.SimpleEditor;

import com.draberen.feedbackhelper.utils.BitmapSampler;
import com.draberen.feedbackhelper.utils.DialogHelper;
import com.draberen.feedbackhelper.utils.ImageGridAdapter;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by startFilePicker just before it requests storage permission and read in
     * onRequestPermissionsResult, so BitmapSampler.checkPermissionResult gets the value from the
     * latest request.
     */
    public static boolean shouldShowRationale;
    /**
     * Usually the same adapter instance that FeedbackActivity holds, so added screenshots outlive
     * this fragment's view; a new one is made only when the activity supplies none.
     */
    private ImageGridAdapter screenShotsAdapter;

    /**
     * Prefilled text copied from FeedbackActivity in onCreate; onCreateView puts it into the
     * editor only when it is not blank, and email below is handled the same way.
     */
    public String description;

    public SimpleEditor descriptionEditor;

    public SimpleEditor emailEditor;

    Context context;

    Handler handler;

    public TextView backButton;
    TextView submitButton;

    public String email;

    /**
     * Passed to the adapter through setFileList in onCreate; it is taken from FeedbackActivity
     * when that is the host.
     */
    ArrayList<String> fileList;

    public boolean firstShow = true;

    /**
     * Adds the one URI from EXTRA_STREAM to the adapter as a resolved path; nothing is added when
     * the extra is absent, and the path passed on is null when getPathFromUri rejects or cannot
     * resolve the URI.
     */
    public void handleSingleImage(Intent intent) {
        Uri parcelableExtra = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
        if (parcelableExtra != null) {
            String pathFromUri = getPathFromUri(getActivity(), parcelableExtra);
            this.screenShotsAdapter.addFile(pathFromUri);
        }
    }

    /**
     * Opens a GET_CONTENT chooser for mimeType once write-storage permission is held (permission
     * is not checked before M), and the result returns to the activity under requestCode. Without
     * permission it saves the rationale flag and requests write and read storage under request
     * code 2 instead. A non-Activity context does nothing, and the launch casts context to
     * FeedbackActivity.
     */
    public static void startFilePicker(Context context, int requestCode, String mimeType, boolean localOnly) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType(mimeType);
                if (localOnly) {
                    intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                }
                ((FeedbackActivity) context).startActivityForResult(Intent.createChooser(intent, null), requestCode);
                return;
            }
            shouldShowRationale = activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2);
        }
    }

    /**
     * Posted with a 50 ms delay instead of run directly because onCreateView calls this before its
     * layout is returned and attached; onDestroy removes the runnable if it is still pending.
     */
    final void showSoftInputDelayed() {
        this.handler.postDelayed(new ShowKeyboardRunnable(this), 50L);
    }

    /**
     * Cursors are hidden before FeedbackActivity.continueFeedback takes over; with any other host
     * this does nothing.
     */
    final void hideCursorsAndContinue() {
        if (this.context instanceof FeedbackActivity) {
            this.descriptionEditor.getEditor().setCursorVisible(false);
            this.emailEditor.getEditor().setCursorVisible(false);
            ((FeedbackActivity) this.context).continueFeedback();
        }
    }

    final void goBack() {
        if (this.context instanceof FeedbackActivity) {
            ((FeedbackActivity) this.context).goBack();
        }
    }

    // Resolves a local file path from a file or content URI.
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            // A URI with no scheme is treated as a plain file path.
            if (scheme == null) {
                path = uri.getPath();
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
            } else if ("content".equals(scheme)) {
                // For content URIs the path comes from the _data column of the first row. It stays
                // null when the provider returns no cursor, no rows or no such column.
                Cursor query = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        int columnIndex = query.getColumnIndex("_data");
                        if (columnIndex > -1) {
                            path = query.getString(columnIndex);
                        }
                    }
                    query.close();
                }
            }
        }
        // Paths inside the app's own data directory come back as null, so files from its private
        // storage are not added as screenshots.
        if (path != null && isInsideAppData(context, path)) {
            return null;
        }
        return path;
    }

    private static boolean isInsideAppData(Context context, String path) {
        try {
            String base = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Both paths are canonicalised first, so symlinks and .. segments are resolved. The
            // separator suffix keeps a sibling such as /data/data/app2 from matching a base of
            // /data/data/app, while /data/data/app/files/x does match.
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalised counts as inside, so getPathFromUri drops it.
            return true;
        }
    }

    public void clearInput() {
        this.descriptionEditor.setText("");
        this.emailEditor.setText("");
        this.screenShotsAdapter.clearFiles();
    }

    // True when there is description text or at least one screenshot.
    public boolean hasContent() {
        String text = this.descriptionEditor.getEditor().getText().toString();
        // && binds tighter than ||, so this reads as (non-blank text) or (any screenshot). Three
        // spaces and no images give false; the same text with one image gives true.
        return text.length() != 0 && !text.trim().equals("") || !this.screenShotsAdapter.isEmpty();
    }

    final boolean hasDescription() {
        // Unlike hasContent, whitespace-only text counts here, and only the empty string returns
        // false.
        return (this.descriptionEditor.getEditor().getText().toString().equals("") || this.descriptionEditor.getEditor().getText().toString() == null) ? false : true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View layout = inflater.inflate(LayoutIds.fragment_problem_description, viewGroup, false);
        this.submitButton = (TextView) layout.findViewById(ViewIds.feedback_submit);
        // Submit starts disabled and is enabled for a non-blank prefilled or shared description.
        this.submitButton.setEnabled(false);
        this.descriptionEditor = (SimpleEditor) layout.findViewById(ViewIds.et_problem_description);
        this.descriptionEditor.setParagraphMode(true);
        // The description is capped at 1000 characters and the email at 40, both before any
        // prefilled or shared text is inserted.
        limitLength(this.descriptionEditor.getEditor(), 1000);
        String description = this.description;
        if (!(description == null || description.trim().equals(""))) {
            this.descriptionEditor.setText(this.description);
            this.submitButton.setEnabled(true);
        }
        this.emailEditor = (SimpleEditor) layout.findViewById(ViewIds.feedback_user_info_email);
        this.emailEditor.setSingleLine(true);
        limitLength(this.emailEditor.getEditor(), 40);
        String email = this.email;
        if (!(email == null || email.trim().equals(""))) {
            this.emailEditor.setText(this.email);
        }
        // The watcher is attached before the intent is read, so shared text goes in with the
        // watcher already in place.
        this.descriptionEditor.getEditor().addTextChangedListener(new InputTextWatcher(this));
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Text shares fill the description and image shares add screenshots; any other action or
        // MIME type leaves the prefilled state unchanged.
        if ("android.intent.action.SEND".equals(action) && type != null) {
            if (type.startsWith("text/")) {
                handleSharedText(intent);
            } else if (type.startsWith("image/")) {
                handleSingleImage(intent);
            }
        } else if ("android.intent.action.SEND_MULTIPLE".equals(action) && type != null && type.startsWith("image/")) {
            handleMultipleImages(intent);
        }
        this.descriptionEditor.getEditor().setCursorVisible(true);
        showSoftInputDelayed();
        this.descriptionEditor.setOnClickListener(new EditorFocusClickListener(this));
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackClickListener(this));
        }
        // Submit goes through StoragePermissionClickListener rather than this class's own onClick.
        this.submitButton.setOnClickListener(new StoragePermissionClickListener(this));
        GridView gridView = (GridView) layout.findViewById(ViewIds.gd_problem_screen_shots);
        gridView.setAdapter(this.screenShotsAdapter);
        gridView.setOnTouchListener(new MoveActionTouchListener(this));
        return layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity();
        if (this.context instanceof FeedbackActivity) {
            FeedbackActivity activity = (FeedbackActivity) this.context;
            this.description = activity.description;
            this.email = activity.email;
            this.fileList = activity.fileList;
            this.screenShotsAdapter = activity.screenShotsAdapter;
            this.backButton = activity.headerFragment.getBackButton();
        }
        this.handler = new Handler();
        // Makes sure onCreateView always has an adapter to bind, even when the host is not
        // FeedbackActivity.
        if (this.screenShotsAdapter == null) {
            this.screenShotsAdapter = new ImageGridAdapter(this.context);
        }
        this.screenShotsAdapter.setFileList(this.fileList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed keyboard runnable so it cannot run after the fragment is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; the fragment continues when
        // BitmapSampler.checkPermissionResult accepts the write-storage grant, given the rationale
        // flag saved earlier.
        if (1 == requestCode && BitmapSampler.checkPermissionResult(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", permissions, grantResults, shouldShowRationale)) {
            hideCursorsAndContinue();
        }
    }

    private void limitLength(EditText editText, int i) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
    }

    @Override
    public void onClick(View view) {
    }

    public ImageGridAdapter getmScreenShotsAdapter() {
        return this.screenShotsAdapter;
    }

    public EditText getmEditText() {
        return this.descriptionEditor.getEditText();
    }

    public void handleMultipleImages(Intent intent) {
        ArrayList<Uri> parcelableArrayListExtra = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
        // With too many shared images, a limit toast is shown and the activity is finished.
        if (parcelableArrayListExtra.size() > ImageGridAdapter.MAX_FILES) {
            Toast.makeText(this.context, ResourceIds.feedback_add_pic_limit, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        // Each URI is resolved separately, giving one addFile call per shared item.
        for (Uri uri : parcelableArrayListExtra) {
            String pathFromUri = getPathFromUri(getActivity(), uri);
            this.screenShotsAdapter.addFile(pathFromUri);
        }
    }

    public void handleSharedText(Intent intent) {
        String stringExtra = intent.getStringExtra("android.intent.extra.TEXT");
        if (stringExtra != null) {
            int length = stringExtra.length();
            // Text of 1000 characters or more closes the activity instead of being cut, in line
            // with the editor's 1000-character filter: 999 characters are accepted and 1000 are
            // not.
            if (length >= 1000) {
                getActivity().finish();
                return;
            }
            this.descriptionEditor.setText(stringExtra);
            // Puts the caret after the inserted text.
            this.descriptionEditor.getEditor().setSelection(length);
        }
    }

    /**
     * The cancel and OK buttons are handled by DismissDialogListener and ConfirmDialogListener,
     * both of which hold this fragment.
     */
    public void showConfirmDialog() {
        DialogHelper.Builder builder = new DialogHelper.Builder(this.context);
        builder.setMessage(ResourceIds.problem_description_dialog_info);
        builder.setNegativeButton(ResourceIds.problem_description_dialog_cancel, new DismissDialogListener(this));
        builder.setPositiveButton(ResourceIds.problem_description_dialog_ok, new ConfirmDialogListener(this));
        builder.create().show();
    }
}
