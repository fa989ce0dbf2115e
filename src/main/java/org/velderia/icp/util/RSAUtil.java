package org.velderia.icp.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;

import java.util.Base64;

import javax.crypto.Cipher;

public class RSAUtil {
	/**
	 * 定义加密方式
	 */
	private final static String ALGORITHM = "RSA";
	/**
	 * 定义密钥长度
	 */
	private static int KEYSIZE = 2048;
	/**
	 * PKCS#1填充字节数,RSA最大加密明文大小为密钥字节数减去它
	 */
	private final static int PADDING_SIZE = 11;

	/**
	 * 生成公钥,私钥并写入文件
	 * @param publicKeyFile
	 * @param privateKeyFile
	 * @throws Exception
	 */
	private static void generateKeyPair(String publicKeyFile, String privateKeyFile) throws Exception {
		SecureRandom sr = new SecureRandom();
		KeyPairGenerator kpg = KeyPairGenerator.getInstance(ALGORITHM);
		kpg.initialize(KEYSIZE, sr);
		KeyPair kp = kpg.generateKeyPair();
		Key publicKey = kp.getPublic();
		Key privateKey = kp.getPrivate();
		ObjectOutputStream oos1 = new ObjectOutputStream(new FileOutputStream(publicKeyFile));
		ObjectOutputStream oos2 = new ObjectOutputStream(new FileOutputStream(privateKeyFile));
		oos1.writeObject(publicKey);
		oos2.writeObject(privateKey);
		oos1.close();
		oos2.close();
	}

	/**
	 * 加密
	 * @param source
	 * @param publicKeyFile
	 * @return 返回base64加密后
	 * @throws Exception
	 */
	public static String encrypt(String source, String publicKeyFile) throws Exception {
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(publicKeyFile));
		// The file must hold a Java-serialized Key, as generateKeyPair writes it.
		Key publicKey = (Key) ois.readObject();
		ois.close();
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] b = source.getBytes("UTF-8");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each chunk is at most the key's modulus length less 11 bytes of PKCS#1 padding (117 bytes for
		// a 1024-bit key, 245 for a 2048-bit one), and each becomes one modulus-long block. Empty
		// input gives an empty string.
		int maxEncryptBlock = ((RSAKey) publicKey).getModulus().bitLength() / 8 - PADDING_SIZE;
		for (int index = 0; index < b.length; index += maxEncryptBlock) {
			byte[] cache;
			if (b.length - index > maxEncryptBlock) {
				cache =  cipher.doFinal(b, index, maxEncryptBlock);
			}else {
				cache =  cipher.doFinal(b, index, b.length - index);
			}
			out.write(cache);
		}
		Base64.Encoder encoder = Base64.getMimeEncoder();
		byte[] b1 = out.toByteArray();
		out.close();
		return encoder.encodeToString(b1);
	}

	/**
	 * 解密
	 * @param cryptograph
	 * @param privateKeyFile
	 * @return 解密后的字符串
	 * @throws Exception
	 */
	public static String decrypt(String cryptograph, String privateKeyFile) throws Exception {
		ObjectInputStream ois1 = new ObjectInputStream(new FileInputStream(privateKeyFile));
		Key privateKey = (Key) ois1.readObject();
		ois1.close();
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		Base64.Decoder decoder = Base64.getMimeDecoder();
		byte[] b = decoder.decode(cryptograph);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The decoded length must be a multiple of the key's modulus length, one block per encrypted chunk.
		int maxDecryptBlock = ((RSAKey) privateKey).getModulus().bitLength() / 8;
		for (int index = 0; index < b.length; index += maxDecryptBlock) {
			byte[] cache;
			if (b.length - index > maxDecryptBlock) {
				cache =  cipher.doFinal(b, index, maxDecryptBlock);
			}else {
				cache =  cipher.doFinal(b, index, b.length - index);
			}
			out.write(cache);
		}
		byte[] b1 = out.toByteArray();
		out.close();
		// Chunks are joined before decoding, so a UTF-8 character split across two encryption
		// chunks comes back whole.
		return new String(b1, "UTF-8");
	}

	/**
	 * 测试
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		generateKeyPair("C:\\Users\\sampleuser\\.ssh\\id_rsa_1.pub", "C:\\Users\\sampleuser\\.ssh\\id_rsa_1");
		String source = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaqqqq";
		String cryptograph = RSAUtil.encrypt(source, "C:\\Users\\sampleuser\\.ssh\\id_rsa_1.pub");
		System.out.println(cryptograph);
		String target = RSAUtil.decrypt(cryptograph, "C:\\Users\\sampleuser\\.ssh\\id_rsa_1");
		System.out.println(target);
	}
}
