/*
 * Shared by all service tests. url is synchronized so that concurrent first calls create only one
 * server, and auth pairs that URL with a chosen token.
 */
package org.velderia.icp.service;

import java.io.IOException;

import org.velderia.icp.pojo.ICPOAuth;

import com.sun.net.httpserver.HttpServer;

import icpstub.IcpServer;

/** Starts the stand-in platform server once, on a free port, with stubs/school.json. */
public class Platform {
	private static HttpServer server;

	public static synchronized String url() throws IOException {
		if (server == null) {
			server = IcpServer.start("stubs/school.json", 0);
		}
		return "http://localhost:" + server.getAddress().getPort();
	}

	public static ICPOAuth auth(String token) throws IOException {
		ICPOAuth auth = new ICPOAuth();
		auth.setUrl(url());
		auth.setAccessToken(token);
		return auth;
	}
}
