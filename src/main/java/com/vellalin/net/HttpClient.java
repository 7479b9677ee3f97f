/*
 * Sends a signed form POST and returns the response body as UTF-8 text. Parameters are copied into
 * a sorted map with app_id added. A single pass then builds both the raw string that is hashed and
 * the URL-encoded body, and the hash is appended as the final sign field. Any non-200 status, I/O
 * error or missing MD5 algorithm yields null.
 */
package com.vellalin.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 以表单POST请求服务器，附带app_id和签名sign：
 * sign = md5(按参数名排序的 "k=v&k=v" + appKey)
 */
public class HttpClient {
	private String appId;
	private String appKey;

	public HttpClient(Context context, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/** 返回应答内容，请求失败时返回null **/
	public String request(String url, Map params) {
		TreeMap<String, String> form = new TreeMap<String, String>();
		for (Object key : params.keySet()) {
			Object value = params.get(key);
			// Null values become empty strings so they still sort, sign and encode; keys and
			// values of any type are stringified.
			form.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
		}
		// Put after the caller's entries, so it overrides any app_id passed in and takes part in
		// sorting and signing.
		form.put("app_id", appId);
		HttpURLConnection conn = null;
		try {
			StringBuilder signed = new StringBuilder();
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : form.entrySet()) {
				// The signed string uses raw values while the body encodes them, and only the body
				// gets a trailing ampersand, which the sign field then follows.
				signed.append(signed.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
				body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
			}
			byte[] digest = MessageDigest.getInstance("MD5").digest((signed + appKey).getBytes("UTF-8"));
			// %032x left-pads with zeros, so the hex always has 32 digits even when the digest
			// starts with zero bytes.
			body.append("sign=").append(String.format("%032x", new BigInteger(1, digest)));

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
