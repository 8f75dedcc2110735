/*
 * Reads trimmed text from text fields, so whitespace-only input counts as empty and getText
 * returns the default for it.
 */
package com.belravia.flm.broker.view.util;

import android.widget.TextView;

/**
 * 输入框取值
 */
public class EditTextUtil {

    /** Trimmed text, or def when it is empty. */
    public static String getText(TextView view, String def) {
        String text = view.getText().toString().trim();
        return text.length() == 0 ? def : text;
    }

    public static boolean isEmpty(TextView view) {
        return view.getText().toString().trim().length() == 0;
    }
}
