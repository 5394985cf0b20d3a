/*
 * Crashes on a new CrashThread instead, so trigger itself returns normally to its caller.
 */
package app.crash.trigger.impl;

import android.content.Context;

import app.crash.trigger.CrashTrigger;

public class ThreadCrashTrigger extends CrashTrigger {
	@Override
	public void trigger(Context context) {
		new CrashThread(this).start();
	}
}
