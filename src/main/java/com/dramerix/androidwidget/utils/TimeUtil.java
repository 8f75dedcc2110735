/*
 * Reformats date-time strings. Parsing and formatting both use the default time zone, so the clock
 * time stays the same.
 */
package com.dramerix.androidwidget.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /** Formats an ISO-8601 time ("yyyy-MM-ddTHH:mm:ss") with the pattern; an unreadable time is returned as it is. */
    public static String transformTimeFormat(String time, String pattern) {
        if (time == null)
            return null;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
