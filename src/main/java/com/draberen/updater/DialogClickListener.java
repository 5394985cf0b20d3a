/*
 * Forwards a press of any dialog button to its owning UpdateDialogHelper, passing the context
 * captured at construction; which button was pressed is ignored.
 */
package com.draberen.updater;

import android.content.Context;
import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

	final Context context;
	final UpdateDialogHelper owner;

	DialogClickListener(UpdateDialogHelper c, Context context) {
		super();
		this.owner = c;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.owner.onDialogButtonClicked(this.context);
	}
}
