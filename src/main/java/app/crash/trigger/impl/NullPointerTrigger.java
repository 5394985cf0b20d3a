/*
 * Crash trigger that throws a NullPointerException directly on the calling thread and ignores the
 * Context.
 */
package app.crash.trigger.impl;

import android.content.Context;

import app.crash.trigger.CrashTrigger;

public class NullPointerTrigger extends CrashTrigger {

	@Override
	public void trigger(Context context) {
		throw new NullPointerException("Crash Trigger Test NullPointerException.");
	}
}
