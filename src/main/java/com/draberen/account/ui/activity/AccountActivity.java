package com.draberen.account.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.account.StringIds;
import app.login.bean.TitleBarStyle;

import com.draberen.bbs.R;

import smartisan.widget.TitleBar;

/**
 * Base of the account screens: the title bar, the soft keyboard, the progress dialog and the
 * no-network dialog. The "title_bean" extra is kept in titleBean and handed on to later screens.
 */
public class AccountActivity extends Activity implements View.OnClickListener {
    smartisan.app.ProgressDialog2 appHelper;
    AlertDialog noNetworkDialog;
    protected TitleBarStyle titleBean;
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBean = (TitleBarStyle) getIntent().getSerializableExtra("title_bean");
    }

    /**
     * Does nothing on a screen without a title bar. The back button finishes; the cancel button
     * is a SmartisanButton that reports to onClick.
     */
    protected void setupTitleBar(int titleRes, boolean showBack, boolean showCancel) {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (titleBar == null) {
            return;
        }
        titleBar.setCenterText(titleRes);
        if (showBack) {
            titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector)
                    .setOnClickListener(new FinishClickListener(this));
        }
        if (showCancel) {
            titleBar.addRightTextButton(0, R.string.cancel).setOnClickListener(this);
        }
    }

    /**
     * Clicks that a screen does not handle itself close it.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftInput2(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Shows the progress dialog with the given message until hideLoading; callable from any thread.
     */
    public void showToast(int messageRes) {
        runOnUiThread(new ShowProgressRunnable(this, messageRes));
    }

    public void hideLoading() {
        runOnUiThread(new DismissProgressRunnable(this));
    }

    public void showNoNetworkDialog() {
        if (noNetworkDialog == null) {
            noNetworkDialog = new AlertDialog.Builder(this)
                    .setMessage(StringIds.no_network_dialog_message)
                    .setPositiveButton(android.R.string.ok, new DismissDialogListener(this))
                    .create();
        }
        noNetworkDialog.show();
    }
}
