/*
 * Holds one reply body as text, filled in by IcpHttpRequest.read.
 */
package org.velderia.icp.http;

public class IcpHttpRespons {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
