/*
 * Derives a bare file name from a URL.
 */
package com.belravia.flm.broker.view.util;

public class FileNameUtil {

    /** Last path segment of a url, without query and extension: ".../a/b.png?x=1" -> "b". */
    public static String getFileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.indexOf('?') >= 0) {
            name = name.substring(0, name.indexOf('?'));
        }
        // Only a dot after the first char counts, so ".hidden" stays whole; a url with no '/' is
        // used entirely.
        return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
    }
}
