/*
 * Pairs a server base URL with an access token, built once and passed to each service call.
 */
package org.velderia.icp.pojo;

public class ICPOAuth {
	private String url;
	private String accessToken;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

}
