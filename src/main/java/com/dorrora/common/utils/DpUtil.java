package com.dorrora.common.utils;

import android.content.res.Resources;

public class DpUtil {
    /** dp to pixels at the device's display density, rounded. */
    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
