/*
 * Time helpers: the current clock, and ISO date-time strings cut down to minute precision.
 */
package com.belravia.flm.broker.view.util;

public class DateUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** "2017-07-08T18:31:19" -> "2017-07-08 18:31" */
    public static String formatDate(String isoDateTime) {
        if (isoDateTime == null) {
            return "";
        }
        // Inputs shorter than 16 chars are kept whole after the 'T' swap.
        return isoDateTime.replace('T', ' ').substring(0, Math.min(16, isoDateTime.length()));
    }
}
