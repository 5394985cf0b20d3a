/*
 * Collects calendar date helpers built on android.text.format.Time and java.util.Calendar: week
 * and Julian-day arithmetic, day comparisons, a locale-based choice of first weekday, and checks
 * that keep dates between 1970 and 2037. getCountryDateFormat feeds both first-day methods, which
 * return the same choice in two numberings: Calendar constants and 0-based weekday indexes. The
 * nested TimezoneCache holds process-wide static state. getHomeTimezone answers at once from
 * shared preferences and the device zone, while an asynchronous query of the calendar provider's
 * cache table may later update that state, persist it and run the callbacks queued while it was
 * loading.
 */
package app.view;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.Time;

import java.io.File;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;

public class CalendarUtils {

    /**
     * Returns the argument times 7 plus 2440585, so 0 gives 2440585 and 1 gives 2440592; with
     * firstDayOfWeek 1, getWeekNumber maps 2440592 back to 1.
     */
    public static int weekToJulianDay(int firstDayOfWeek) {
        return firstDayOfWeek * 7 + 2440585;
    }

    /**
     * Get the week number of a Julian day, counted from the first week of 1970
     * <p/>
     */
    public static int getWeekNumber(int julianDay, int firstDayOfWeek) {
        int dayOfYear = julianDay;

        // diff is how many days the reference day sits before 2440588, kept in 0..6: for
        // firstDayOfWeek 1 it is 3, and for 6 it is -2 + 7 = 5.
        int diff = 4 - firstDayOfWeek;
        if (diff < 0) {
            diff += 7;
        }
        int refDay = 2440588 - diff;

        // Integer division counts whole weeks from refDay: with firstDayOfWeek 1, refDay is
        // 2440585, so 2440585 to 2440591 give 0 and 2440592 gives 1; because Java division
        // truncates toward zero, days 1 to 6 before refDay also give 0.
        return (dayOfYear - refDay) / 7;
    }

    /**
     * Uses the time's own GMT offset, so the Julian day follows the wall-clock date stored in the
     * Time rather than the UTC date.
     */
    public static int getJulianDay(Time targetTime) {
        return Time.getJulianDay(targetTime.toMillis(false), targetTime.gmtoff);
    }

    /**
     * set the Time to the week start
     *
     * @param targetTime a time
     * @param firstDay   the first day of week
     */
    public static void shiftToWeekStart(Time targetTime, int firstDay) {
        // weekDay counts from 0 for Sunday, so firstDay must use the same 0-based numbering that
        // getFirstDayOfWeekIndex returns, not the Calendar constants.
        int day = targetTime.weekDay;
        int diff = day - firstDay;
        if (diff != 0) {
            // Wraps a negative gap into 0..6 so the shift always goes backward: weekDay 0 with
            // firstDay 1 gives -1 + 7 = 6 days back to the previous Monday.
            if (diff < 0) {
                diff += 7;
            }
            targetTime.monthDay -= diff;
            // normalize moves a monthDay of zero or below into the previous month; Wednesday the
            // 1st with a Monday start becomes monthDay -1, which normalizes to two days before the
            // 1st.
            targetTime.normalize(true);
        }
    }

    /**
     * True when time2 falls on or after time1's day and on or before time3's day, both ends
     * inclusive; each daysBetween call uses its first argument's GMT offset.
     */
    public static boolean isBetweenDays(Time time1, Time time2, Time time3) {
        return daysBetween(time1, time2) <= 0 && daysBetween(time3, time2) >= 0;
    }

    // Both Julian days are computed with the first time's GMT offset
    public static int daysBetween(Time targetTime, Time time) {
        return Time.getJulianDay(targetTime.toMillis(false), targetTime.gmtoff)
                - Time.getJulianDay(time.toMillis(false), targetTime.gmtoff);
    }

    /**
     * Compares only the year, month and monthDay fields as stored, without normalizing, so two
     * Times with the same date in different zones count as equal; a null on either side gives
     * false.
     */
    public static boolean isSameDay(Time time_1, Time time_2) {
        if (time_1 != null && time_2 != null) {
            if (time_1.year == time_2.year && time_1.month == time_2.month
                    && time_1.monthDay == time_2.monthDay) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Applies the locale-chosen first weekday and a minimum of 4 days in the first week to every
     * given Calendar; clearing WEEK_OF_YEAR drops any week value set under the old rules so the
     * next read recomputes it.
     */
    public static void setCalendarWeekDefaults(Context context, Calendar... calendars) {
        int startDay = getFirstDayOfWeekStart(context);
        for (Calendar calendar : calendars) {
            calendar.setFirstDayOfWeek(startDay);
            calendar.setMinimalDaysInFirstWeek(4);
            calendar.clear(Calendar.WEEK_OF_YEAR);
        }
    }

    /**
     * Code 1 from getCountryDateFormat, used for the US and Indonesia, gives Calendar.SUNDAY;
     * every other country gives Calendar.MONDAY.
     */
    public static int getFirstDayOfWeekStart(Context context) {
        if (getCountryDateFormat(context) == 1) {
            return Calendar.SUNDAY;
        }
        return Calendar.MONDAY;
    }

    /**
     * Same choice as getFirstDayOfWeekStart but as a 0-based weekday (0 Sunday, 1 Monday), the
     * numbering that Time.weekDay and shiftToWeekStart use.
     */
    public static int getFirstDayOfWeekIndex(Context context) {
        if (getCountryDateFormat(context) == 1) {
            return 0;
        }
        return 1;
    }

    /**
     * Day of the month, 1 to 31, for the current instant in the default time zone.
     */
    private static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static AssetManager assetManager = null;

    /**
     * Relative asset paths under a calendar directory, joined with the platform separator.
     */
    private static final String calendarDir = "calendar" + File.separator;
    private static final String bgImagePath = calendarDir + "bg.png";
    private static final String ringImagePath = calendarDir + "ring.png";
    private static final String flipImagePath = calendarDir + "flip.png";

    /**
     * Reads the country from the configuration locale; the 1 or 2 result is the only input the two
     * first-day methods use.
     */
    public static int getCountryDateFormat(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Use US date format if using US locale or in Indonesia.
        if (Locale.US.getCountry().equals(locale.getCountry()) ||
                "ID".equals(locale.getCountry())) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Moves one month forward when previousYear is true and checks the result is still in 2037 or
     * earlier, otherwise moves one month back and checks for 1970 or later; 15 Dec 2037 moved
     * forward lands in January 2038 and gives false.
     */
    public static boolean isWithinYearRange(Time time, boolean previousYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.toMillis(true));
        if (previousYear) {
            calendar.add(Calendar.MONTH, 1);
            return calendar.get(Calendar.YEAR) <= 2037;
        } else {
            calendar.add(Calendar.MONTH, -1);
            return calendar.get(Calendar.YEAR) >= 1970;
        }
    }

    /**
     * Single process-wide cache; all its mutable fields are static, so only the preference file
     * name is per instance.
     */
    private static final TimezoneCache timezoneCache = new TimezoneCache(
            "com.android.calendar_preferences");

    /**
     * Returns the home time zone when that option is enabled, else the device zone; callback is
     * queued to run once an asynchronous reload finishes, and is dropped when no reload is
     * running.
     */
    public static String getHomeTimezone(Context context, Runnable callback) {
        return timezoneCache.resolveTimezone(context, callback);
    }

    /**
     * Midnight on 1 January 1970 in the default time zone, as milliseconds from normalize(true),
     * which ignores daylight-saving state.
     */
    public static long getMinTimeMills() {
        Time minTime = new Time();
        minTime.set(1, 0, 1970);
        return minTime.normalize(true);
    }

    /**
     * Start of 31 December 2037 in the default time zone, not its end.
     */
    public static long getMaxTimeMills() {
        Time maxTime = new Time();
        maxTime.set(31, 11, 2037);
        return maxTime.normalize(true);
    }

    /**
     * Inclusive range from midnight 1 January 1970 to midnight 1 January 2038, so all of 31
     * December 2037 passes, while getMaxTimeMills stops at that day's start.
     */
    public static boolean isWithinTimeRange(long timeMills) {
        Time minTime = new Time();
        minTime.set(1, 0, 1970);
        long minTimeMills = minTime.normalize(true);
        Time maxTime = new Time();
        maxTime.set(1, 0, 2038);
        long maxTimeMills = maxTime.normalize(true);
        if (timeMills <= maxTimeMills && timeMills >= minTimeMills) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the home time zone choice, loads it from shared preferences on first use, and corrects
     * it from the calendar provider's cache table through an asynchronous query. pendingCallbacks
     * is also the lock that guards the reload flags and the callback set.
     */
    public static class TimezoneCache {

        private static final String[] timezoneTypeKeys = {"timezoneType"};

        private static final String[] timezoneInstancesKeys =
                new String[]{"timezoneInstances"};

        private static StringBuilder formatBuilder = new StringBuilder(50);
        private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        /**
         * Column names read from each cache row as a key and value pair.
         */
        public static final String[] projection = new String[]{"key",
                "value"};

        /**
         * Created once with the ContentResolver of the first Context that triggers a reload, and
         * reused afterwards.
         */
        private static TimezoneQueryHandler queryHandler;

        /**
         * needsReload starts true so the first resolveTimezone call loads; loading stays true from
         * the start of the query until a cursor arrives, and while it does, new callbacks are
         * queued.
         */
        private static volatile boolean needsReload = true;
        private static volatile boolean loading = false;
        private static volatile boolean homeTzEnabled = false;
        private static volatile String homeTimezone = Time.getCurrentTimezone();

        /**
         * A set, so the same Runnable queued twice runs only once; null entries are skipped when
         * the callbacks run.
         */
        private static HashSet<Runnable> pendingCallbacks = new HashSet<Runnable>();
        private static int queryToken = 1;

        private final String prefsName;

        public TimezoneCache(String prefsName) {
            this.prefsName = prefsName;
        }

        public String resolveTimezone(Context context, Runnable callback) {
            synchronized (pendingCallbacks) {
                // Only one query runs at a time: needsReload is cleared here and set again only
                // when a query returns no cursor.
                if (needsReload) {
                    loading = true;
                    needsReload = false;
                    // Preferences give an immediate answer before the query returns; the device
                    // zone is the default when no home zone is stored.
                    SharedPreferences prefs = getSharedPreferences(context, prefsName);
                    homeTzEnabled = prefs.getBoolean("preferences_home_tz_enabled", false);
                    homeTimezone = prefs.getString("preferences_home_tz", Time.getCurrentTimezone());
                    if (queryHandler == null) {
                        queryHandler = new TimezoneQueryHandler(context.getContentResolver());
                    }
                    // The Context is passed as the cookie, and onQueryComplete casts it back to
                    // open the preference file, so it must stay a Context.
                    queryHandler.startQuery(0, context, CalendarContract.CalendarCache.URI, projection,
                            /* selection= */null, /* selectionArgs= */
                            null, /* orderBy= */null);
                }
                // Callbacks are kept only while a query is outstanding; once loading is false, the
                // caller already has the final value.
                if (loading) {
                    pendingCallbacks.add(callback);
                }
            }

            // Reads the volatile fields outside the lock, so a caller may see values written by a
            // query that finished just before this line.
            return homeTzEnabled ? homeTimezone : Time.getCurrentTimezone();
        }

        /**
         * Inner, non-static class: it writes through the prefsName of the TimezoneCache that
         * created it, and because queryHandler is shared, that is the first instance to trigger a
         * reload.
         */
        private class TimezoneQueryHandler extends AsyncQueryHandler {

            public TimezoneQueryHandler(ContentResolver cr) {
                super(cr);
            }

            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                // Runs on the thread whose Looper the handler was created on, under the same lock
                // as resolveTimezone, so the queued callbacks and the flags change together.
                synchronized (pendingCallbacks) {
                    if (cursor != null) {
                        int keyColumn = cursor.getColumnIndexOrThrow("key");
                        int valueColumn = cursor.getColumnIndexOrThrow("value");
                        boolean changed = false;
                        while (cursor.moveToNext()) {
                            String key = cursor.getString(keyColumn);
                            String value = cursor.getString(valueColumn);
                            if (TextUtils.equals(key, "timezoneType")) {
                                // Any value other than auto enables the home zone; rows that match
                                // the cached state are skipped, so changed turns true only on a
                                // real difference.
                                boolean homeTzEnabled = !TextUtils.equals(value, "auto");
                                if (homeTzEnabled == TimezoneCache.homeTzEnabled) {
                                    continue;
                                }
                                TimezoneCache.homeTzEnabled = homeTzEnabled;
                                changed = true;
                            } else if (TextUtils.equals(key, "timezoneInstancesPrevious")) {
                                // An empty value, or one equal to the current home zone, is
                                // skipped, so an empty row never wipes the stored zone.
                                if (TextUtils.isEmpty(value) || TextUtils.equals(homeTimezone,
                                        value)) {
                                    continue;
                                }
                                TimezoneCache.homeTimezone = value;
                                changed = true;
                            }
                        }
                        cursor.close();

                        // Both preferences are written together when either one changed, keeping
                        // the file in step with the static fields.
                        if (changed) {
                            SharedPreferences prefs = getSharedPreferences((Context)cookie,
                                    prefsName);
                            putBooleanPreference(prefs, "preferences_home_tz_enabled",
                                    TimezoneCache.homeTzEnabled);
                            putStringPreference(prefs, "preferences_home_tz",
                                    TimezoneCache.homeTimezone);
                        }

                        // Cleared before the callbacks run, so a callback that calls
                        // resolveTimezone gets the fresh value instead of being queued again.
                        loading = false;

                        for (Runnable callback : pendingCallbacks) {
                            if (callback != null) {
                                callback.run();
                            }
                        }
                        // Each queued callback runs once per successful load.
                        pendingCallbacks.clear();
                    } else {
                        // With no cursor, the queued callbacks stay queued, and needsReload lets
                        // the next resolveTimezone call start another query whose completion runs
                        // them.
                        loading = false;
                        needsReload = true;
                    }
                }
            }
        }

    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences getSharedPreferences(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background,
     * without reporting failure.
     */
    private static void putStringPreference(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Same asynchronous write as putStringPreference, for a boolean.
     */
    private static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
