/*
 * Unit tests for ServiceUtil status strings and id-list conversions, for JSONUtil.isJsonNull, and
 * for RSAUtil encryption. The RSA keys are serialized to files in a JUnit temporary folder, which
 * is deleted after each test.
 */
package org.velderia.icp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.velderia.icp.service.ServiceUtil;

public class UtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void statusStrings() {
		assertEquals("{\"status\":0}", ServiceUtil.getErrorString(ServiceUtil.status_correct));
		assertEquals("{\"status\":1003,\"message\":\"参数错误\"}", ServiceUtil.getErrorString(ServiceUtil.status_param_error));
	}

	@Test
	public void idListStrings() {
		// Each int becomes a single-quoted, comma-separated item, and getListFromString parses
		// them back in the same order. A blank string parses to an empty list, and a null list, or
		// one holding only null, formats to nothing.
		String s = ServiceUtil.getSqlListString(Arrays.asList(3, 17, 5));
		assertEquals("'3','17','5'", s);
		assertEquals(Arrays.asList(3, 17, 5), ServiceUtil.getListFromString(s));
		assertTrue(ServiceUtil.getListFromString(" ").isEmpty());
		assertTrue(ServiceUtil.formatList(null).isEmpty());
		List<Integer> holdsNull = new ArrayList<Integer>();
		holdsNull.add(null);
		assertTrue(ServiceUtil.formatList(holdsNull).isEmpty());
		assertEquals("", ServiceUtil.getSqlListString(holdsNull));
	}

	@Test
	public void jsonNull() {
		JSONObject json = new JSONObject("{\"nothing\":null,\"empty\":\"\",\"value\":\"x\"}");
		assertTrue(JSONUtil.isJsonNull(json, "absent"));
		assertTrue(JSONUtil.isJsonNull(json, "nothing"));
		assertTrue(JSONUtil.isJsonNull(json, "empty"));
		assertFalse(JSONUtil.isJsonNull(json, "value"));
	}

	/**
	 * Serializes the key object into a new file and returns its path, which is the form in which
	 * RSAUtil takes keys.
	 */
	private String write(Key key, String name) throws Exception {
		File file = folder.newFile(name);
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		out.writeObject(key);
		out.close();
		return file.getPath();
	}

	@Test
	public void rsaLongTextRoundTrip() throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024);
		KeyPair kp = kpg.generateKeyPair();
		String pub = write(kp.getPublic(), "id_rsa.pub");
		String pri = write(kp.getPrivate(), "id_rsa");
		StringBuilder text = new StringBuilder();
		// Twenty repetitions make the UTF-8 input several times longer than the 128-byte modulus
		// of a 1024-bit key, so the round trip covers input longer than one RSA operation.
		for (int i = 0; i < 20; i++) {
			text.append("学生信息 student-").append(i).append(' ');
		}
		String cryptograph = RSAUtil.encrypt(text.toString(), pub);
		assertEquals(text.toString(), RSAUtil.decrypt(cryptograph, pri));
	}

	@Test
	public void rsaGeneratedKeysAreLongEnough() throws Exception {
		// generateKeyPair is private, so it is reached by reflection with the public and private
		// key paths.
		Method generate = RSAUtil.class.getDeclaredMethod("generateKeyPair", String.class, String.class);
		generate.setAccessible(true);
		String pub = folder.getRoot() + "/gen.pub";
		String pri = folder.getRoot() + "/gen";
		generate.invoke(null, pub, pri);
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(pub));
		RSAKey key = (RSAKey) in.readObject();
		in.close();
		// Keys from generateKeyPair must have a modulus of at least 2048 bits, and 40 copies of
		// the text show that they also handle long input.
		assertTrue(key.getModulus().bitLength() >= 2048);
		String text = String.join("", Collections.nCopies(40, "学生信息 "));
		assertEquals(text, RSAUtil.decrypt(RSAUtil.encrypt(text, pub), pri));
	}
}
