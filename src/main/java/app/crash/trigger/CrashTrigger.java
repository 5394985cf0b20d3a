/*
 * Abstract base for crash triggers, each given a Context when fired.
 */
package app.crash.trigger;

import android.content.Context;

public abstract class CrashTrigger {
	public abstract void trigger(Context context);	//触发器
}
