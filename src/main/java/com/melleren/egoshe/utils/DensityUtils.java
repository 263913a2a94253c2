/*
 * Converts dp to px as dp × density, adding 0.5 before the int cast so positive results round; 10
 * dp at density 2.75 gives 28.
 */
package com.melleren.egoshe.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
