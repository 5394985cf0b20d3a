/*
 * Copies a string fixed at construction to the system clipboard when a view is clicked, then shows
 * a confirmation toast.
 */
package com.draberen.bbs.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.MessageUtils;

class ClipboardCopyListener implements View.OnClickListener {
    final String text;

    final UserCenterFragment fragment;

    ClipboardCopyListener(UserCenterFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clipboard service is looked up through the fragment's activity, so the fragment must
        // be attached when the click arrives.
        ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("BBS", text);
        cm.setPrimaryClip(clip);
        MessageUtils.showResToast(R.string.follow_dialog_coyp_toast_text);
    }
}
