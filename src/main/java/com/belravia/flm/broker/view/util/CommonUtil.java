/*
 * Input checks for phone numbers, bank cards and remarks, two-decimal money formatting, and a
 * blocking image download.
 */
package com.belravia.flm.broker.view.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;

/**
 * 校验与金额格式化
 */
public class CommonUtil {

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(TextView view) {
        // Trims first, so surrounding spaces are accepted; matches() needs the whole string to
        // fit, so 12 digits fail.
        return view.getText().toString().trim().matches("1\\d{10}");
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** 15 to 19 digits passing the Luhn check. */
    public static boolean isBankCardValid(String card) {
        if (card == null || !card.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        // Walks from the rightmost digit; k counts positions from the right, and every second one
        // (k odd) is doubled, taking 9 off any result above 9: 7 becomes 14, then 5.
        for (int i = card.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = card.charAt(i) - '0';
            if (k % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A recommendation without a remark is confirmed first. */
    public static boolean needsConfirm(String remark) {
        return TextUtils.isEmpty(remark);
    }

    /** A money value to 2 decimals (half up), plain: "12.5" -> "12.50". */
    public static String normalizeAmount(String amount) {
        // Rounds "12.345" to "12.35"; text that is not a number throws NumberFormatException.
        return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rounds to 2 decimals, half up. */
    public static double round(double value) {
        // valueOf goes through the double's decimal string, so 2.675 rounds to 2.68 rather than by
        // its binary value.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Blocking download; call it off the main thread. */
    public static Bitmap getBitmapFromUrl(String url) throws IOException {
        // Returns null when the data is not a decodable image; the stream is closed either way.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
