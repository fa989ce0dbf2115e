/*
 * String encryption helpers. encrypt turns UTF-8 text into Base64 DES ciphertext and decrypt
 * reverses it. Both build a fresh Cipher for each call through getCipher.
 */
package org.velderia.icp.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
	private final static String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	/**
	 * DES加密,返回base64字符串
	 */
	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes("UTF-8")));
	}

	/**
	 * DES解密base64字符串
	 */
	public static String decrypt(String data, String key) throws Exception {
		Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
	}

	private static Cipher getCipher(int mode, String key) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws InvalidKeyException
		// for fewer than 8. Keys that differ only after byte 8 therefore behave the same.
		cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
