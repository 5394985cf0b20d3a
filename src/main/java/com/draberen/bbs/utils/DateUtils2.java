package com.draberen.bbs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * The server gives epoch seconds; e.g. 0 gives "1970-01-01 00:00" in UTC. The date and the
     * time are parted by one space.
     */
    public static String formatTimestamp(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
