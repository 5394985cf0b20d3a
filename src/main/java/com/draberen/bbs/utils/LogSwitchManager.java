/*
 * init must run before getInstance, which returns null until then. init builds the single observer
 * around the application context and registers it for the global setting's URI. It then calls
 * onChange once, so the current value takes effect before any change arrives. Change callbacks
 * come through a Handler on the main looper. After unregister, changes to the setting no longer
 * reach BbsLog.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Follows the global setting "bbs_log_switch" (1 = on) and turns BbsLog's debug output on or off
 * whenever it changes.
 */
public class LogSwitchManager extends ContentObserver {
    private static final String KEY = "bbs_log_switch";
    private static LogSwitchManager instance;
    private final Context context;

    private LogSwitchManager(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    public static void init(Context context) {
        instance = new LogSwitchManager(context.getApplicationContext());
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(KEY), false, instance);
        instance.onChange(false);
    }

    public static LogSwitchManager getInstance() {
        return instance;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Any value other than 1 turns debug output off, including an absent setting, which reads
        // as the default 0.
        BbsLog.setDebugEnabled(Settings.Global.getInt(context.getContentResolver(), KEY, 0) == 1);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
