/*
 * Substring search that tolerates null and returns -1 instead of throwing.
 */
package com.belravia.flm.broker.view.util;

public class StringUtils {

    /** Index of sub in s, -1 when either is null or sub is absent. */
    public static int indexOf(String s, String sub) {
        return s == null || sub == null ? -1 : s.indexOf(sub);
    }
}
