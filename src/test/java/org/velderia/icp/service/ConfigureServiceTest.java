/*
 * Tests ConfigureService.check against the local test server. A value is DES-encrypted into the
 * abc field of a JSON string, and check's reply is compared with the status strings from
 * ServiceUtil.
 */
package org.velderia.icp.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.velderia.icp.util.DesUtil;

public class ConfigureServiceTest {
	private static final String KEY = "icp-des-key-2026";
	private static final String LEGAL = "X.D.I.S..G.0...OD0.00.0..0...0..";
	private final ConfigureService service = new ConfigureService();

	private String content(String abc, String key) throws Exception {
		return "{\"abc\":\"" + DesUtil.encrypt(abc, key) + "\"}";
	}

	@Test
	public void checkPassesWithTheServersKey() throws Exception {
		assertEquals("{\"status\":0}", service.check(Platform.url(), content(LEGAL, KEY), KEY));
	}

	@Test
	public void checkFailures() throws Exception {
		// An empty server URL must be reported as a parameter error.
		assertEquals(ServiceUtil.getErrorString(ServiceUtil.status_param_error), service.check("", content(LEGAL, KEY), KEY));
		// Only the first character differs from LEGAL, and that change alone must give the
		// illegal-content status.
		assertEquals(ServiceUtil.getErrorString(ServiceUtil.status_inllegle_error), service.check(Platform.url(), content("Y" + LEGAL.substring(1), KEY), KEY));
		// The wrong key is used on both sides, yet the generic failure is still expected, so
		// agreement on the client side is not enough.
		assertEquals(ServiceUtil.getErrorString(ServiceUtil.status_fail_error), service.check(Platform.url(), content(LEGAL, "another-key"), "another-key"));
	}
}
