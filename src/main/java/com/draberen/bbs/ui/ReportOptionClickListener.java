/*
 * Handles taps on the report option list: the no_permission option opens an explanatory dialog,
 * and any other option records its index in ReportActivity and refreshes the view.
 */
package com.draberen.bbs.ui;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.ReportActivity;

class ReportOptionClickListener implements AdapterView.OnItemClickListener {
    final ReportFragment3 fragment;
    final ReportFragment3.OptionsAdapter adapter;

    ReportOptionClickListener(ReportFragment3 reportFragment3, ReportFragment3.OptionsAdapter optionsAdapter) {
        this.fragment = reportFragment3;
        this.adapter = optionsAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped option is matched against the no_permission string by its text, not by its
        // position.
        if (this.fragment.getText(R.string.no_permission).equals(this.adapter.getItem(position))) {
			// Wrapping the resource text in a SpannableString keeps any link spans in the message.
			SpannableString message = new SpannableString(this.fragment.getText(R.string.report_on_website_message));
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle(R.string.report_on_website);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.ok, new DismissClickListener(this));
			AlertDialog dialog = builder.create();
			// The message view is looked up only after show(), once the dialog's content is in
			// place.
			dialog.show();
			// Make the links in the message clickable
			((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ((ReportActivity) this.fragment.getActivity()).setCurrentIndex(position);
            // The new index must be stored in ReportActivity before updateViewState reads the
            // state; both notify calls then make the rows redraw with the new selection.
            this.fragment.updateViewState();
            this.adapter.notifyDataSetInvalidated();
            this.adapter.notifyDataSetChanged();
        }
    }
}
