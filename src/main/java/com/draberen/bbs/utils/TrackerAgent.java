/*
 * Wraps the analytics Tracker in a lazily created singleton, and every event is flushed as soon as
 * it is recorded. onEvent and onEventWithData skip events until init sets the tracker,
 * reportLaunch and reportNewUser catch any exception, and flushEvents calls the tracker unchecked.
 * A private "sm_tracker" preferences file holds the last quit time, the last settings JSON and a
 * first-launch flag. Settings are reported only when they differ from the stored copy, and the
 * first launch only once.
 */
package com.draberen.bbs.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import app.account2.AccountCache;

import bbs.sharehelper.util.ComponentBlacklist;
import bbs.sharehelper.util.ResolveInfoFilter;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.draberen.trackerlib.Tracker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TrackerAgent {
    private static TrackerAgent instance;

    /**
     * Set only by init and null until then.
     */
    private Tracker tracker;

    private TrackerAgent() {

    }

    // true if the last quit was less than 30 seconds ago
    private boolean isRecentlyQuit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sm_tracker",
                Context.MODE_PRIVATE);
        // E.g. a quit marked at 100000 ms and a clock of 125000 gives 25000 < 30000, so recent.
        // With no mark, the stored 0 makes this true only in the first 30 s after boot. A time
        // saved before a reboot can exceed the current clock; the negative difference does not
        // count as recent.
        long diff = SystemClock.elapsedRealtime() - prefs.getLong("last_quit_time", 0);
        return diff >= 0 && diff < 30 * 1000;
    }

    public static TrackerAgent getInstance() {
        if (instance == null) {
            // The second null test inside the lock keeps two threads that both passed the first
            // test from each creating an instance.
            synchronized (TrackerAgent.class) {
                if (instance == null) {
                    instance = new TrackerAgent();
                }
            }
        }
        return instance;
    }

    public void init(Application context) {
        tracker = Tracker.getInstance();

        tracker.init(context);
    }

    /**
     * Exceptions from the tracker, including the one thrown when init has not run, are caught and
     * printed here.
     */
    public void reportLaunch() {
        try {
            tracker.trackLaunch();
            BbsLog.debugWithTag("TrackerAgent", "report onLaunch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportNewUser() {
        try {
            tracker.trackExit();
            BbsLog.debugWithTag("TrackerAgent", "report onNewUser");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(String eventId) {
        if (tracker != null && !TextUtils.isEmpty(eventId)) {
            tracker.onEvent(eventId);
            flushEvents();
            BbsLog.debugWithTag("TrackerAgent", "event " + eventId);
        }
    }

    public void flushEvents() {
        tracker.flush();
    }

    public void onEventWithData(String eventId, String data) {
        if (tracker != null && !TextUtils.isEmpty(eventId)
                && !TextUtils.isEmpty(data)) {
            tracker.trackEvent(eventId, data);
            flushEvents();
            BbsLog.debugWithTag("TrackerAgent", "event " + eventId + " data " + data);
        }
    }

    public void reportSettingsIfChanged(Context context) {
        // An early return also leaves the stored settings untouched, so the next comparison still
        // uses the older snapshot.
        if (isRecentlyQuit(context)) {
            return;
        }

        BbsLog.debugWithTag("TrackerAgent", "reportSettingsAttrIfChanges");

        // The snapshot holds one key, login, set to 1 or 0; for example, a logged-in user gives
        // {"login":1}.
        HashMap<String, Object> curMap = new HashMap<>();
        curMap.put("login", AccountCache.getInstance().isLoggedIn() ? 1 : 0);

        String curJson = toJson(curMap);

        boolean changed = false;
        SharedPreferences settings = context.getSharedPreferences("sm_tracker", Context.MODE_PRIVATE);
        String lastJson = settings.getString("settings", null);

        // On the first run no JSON is stored yet, so nothing is reported, and the current snapshot
        // only becomes the baseline.
        if (null != lastJson) {
            HashMap<String, Object> oldMap = null;
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // If reading fails, oldMap stays null, so curMap.equals(null) is false and the
                // current snapshot is both reported and stored.
                oldMap = objectMapper.readValue(lastJson, new MapTypeReference(this));

                BbsLog.debugWithTag("TrackerAgent", "oldMap " + oldMap);
                BbsLog.debugWithTag("TrackerAgent", "curMap " + curMap);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // For example, a stored {"login":0} and a user who is now logged in compare unequal,
            // so A210002 is sent with {"login":1} and that JSON replaces the stored one.
            changed = !curMap.equals(oldMap);
            if(changed) {
                onEventWithData("A210002", curJson); // 只在变更时上报
            }
        }

        // 如果 changed 为 true，lastJson 一定不为 null
        // lastJson == null 时写入本地；否则，如果 changed == false，就不用更新本地
        if (null == lastJson || changed) {
            settings.edit().putString("settings", curJson).apply();
        }
    }

    public void markQuitTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sm_tracker",
                Context.MODE_PRIVATE);
        // The mark is in milliseconds since boot, the same clock that isRecentlyQuit compares it
        // against.
        prefs.edit().putLong("last_quit_time", SystemClock.elapsedRealtime()).apply();
    }

    public void reportEvent(String eventId, Map data) {
        // toJson returns null when serialization fails, and onEventWithData then drops the event
        // because its data is empty.
        String json = toJson(data);
        onEventWithData(eventId, json);
    }

    /**
     * Serializes with a new ObjectMapper on each call. On JsonProcessingException it prints the
     * stack trace and returns null.
     */
    public static String toJson(Map curMap) {
        ObjectMapper objectMapper = new ObjectMapper();
        String curJson = null;
        try {
            curJson = objectMapper.writeValueAsString(curMap);
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
        }

        BbsLog.debugWithTag("TrackerAgent", "json " + curJson);
        return curJson;
    }

    public void reportFirstLaunch(Context context) {
        SharedPreferences settings = context.getSharedPreferences("sm_tracker", Context.MODE_PRIVATE);
        boolean reported = settings.getBoolean("first_launch_reported", false);
        // Without a network nothing is stored, so the check repeats on later calls. The flag is
        // written even when reportNewUser caught an exception.
        if (!reported && CommonUtils.isNetworkAvailable(context)) {
            reportNewUser();
            settings.edit().putBoolean("first_launch_reported", true).apply();
        }
    }

    /**
     * Maps a share target to a code. A component in the package of composerComponents[0] or on the
     * blacklist gives 0, and exact matches of composerComponents[1] and [2] give 1 and 2. Any
     * com.android.mms component gives 3, qqJumpComponent gives 4, any com.android.email component
     * gives 5, and anything else gives -1. The checks run in this order, so the first match wins.
     */
    public static final int classifyComponent(ComponentName name) {
        BbsLog.debugWithTag("TrackerAgent", name.toString());

        if (ResolveInfoFilter.composerComponents[0].getPackageName()
                .equals(name.getPackageName()) ||
                ComponentBlacklist.isBlacklisted(name)) {
            return 0;
        } else if (ResolveInfoFilter.composerComponents[1].equals(name)) {
            return 1;
        } else if (ResolveInfoFilter.composerComponents[2].equals(name)) {
            return 2;
        } else if ("com.android.mms".equals(name.getPackageName())) {
            return 3;
        } else if (ResolveInfoFilter.qqJumpComponent.equals(name)) {
            return 4;
        } else if ("com.android.email".equals(name.getPackageName())) {
            return 5;
        }

        return -1;
    }
}
