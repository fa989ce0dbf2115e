/*
 * Sends GET or POST requests through HttpURLConnection and returns the whole response body as text
 * in an IcpHttpRespons. Both paths share open, which sets the method and an Accept-Charset header
 * naming the response encoding. They also share read, which buffers the body and decodes it with
 * that same encoding. POST bodies are encoded with the request encoding and labelled as JSON. Both
 * encodings start as UTF-8, and a setter call affects only requests sent afterwards.
 */
package org.velderia.icp.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IcpHttpRequest {
	private String requestCharactorEncoding = "UTF-8";
	private String responseCharactorEncoding = "UTF-8";

	public IcpHttpRespons sendGet(String url, String param) throws IOException {
		// The query is appended after a literal "?" with no escaping, so param must already be
		// URL-encoded; an empty param still leaves a trailing "?".
		return read(open(url + "?" + param, "GET"));
	}

	public IcpHttpRespons sendPost(String url, String content) throws IOException {
		HttpURLConnection conn = open(url, "POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json;charset=" + requestCharactorEncoding);
		OutputStream out = conn.getOutputStream();
		out.write(content.getBytes(requestCharactorEncoding));
		out.close();
		return read(conn);
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setRequestProperty("Accept-Charset", responseCharactorEncoding);
		return conn;
	}

	private IcpHttpRespons read(HttpURLConnection conn) throws IOException {
		// For HTTP error statuses getInputStream throws IOException, so only successful replies
		// reach decoding.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		in.close();
		IcpHttpRespons respons = new IcpHttpRespons();
		respons.setContent(body.toString(responseCharactorEncoding));
		return respons;
	}

	public String getRequestCharactorEncoding() {
		return requestCharactorEncoding;
	}

	public void setRequestCharactorEncoding(String requestCharactorEncoding) {
		this.requestCharactorEncoding = requestCharactorEncoding;
	}

	public String getResponseCharactorEncoding() {
		return responseCharactorEncoding;
	}

	public void setResponseCharactorEncoding(String responseCharactorEncoding) {
		this.responseCharactorEncoding = responseCharactorEncoding;
	}

}
