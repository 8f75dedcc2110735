/*
 * Converts dp to pixels, rounding to nearest: 3dp at density 1.5 is 4.5 + 0.5, giving 5.
 */
package com.belravia.flm.broker.view.util;

import android.content.Context;

/**
 * Describe: 尺寸转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
