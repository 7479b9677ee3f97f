/*
 * Wraps HttpClient with a base URL chosen once from the mg_debug_mode string resource: "1" selects
 * the staging server and any other value selects the live one. Each request method appends its
 * path to that base, sends the parameters and, unless the response is empty, parses it into a
 * JsonResponse or VersionInfo; sendAsync discards the response.
 */
package com.vellalin.api;

import android.content.Context;
import android.text.TextUtils;

import com.vellalin.net.HttpClient;
import com.vellalin.model.JsonResponse;
import com.vellalin.model.VersionInfo;
import com.vellalin.utils.ResourceLookup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ApiClient {

	private static ApiClient instance;
	private String baseUrl;
	private HttpClient httpClient;

	public ApiClient(Context context, String appId, String appKey) {
		String debugMode = context.getString(ResourceLookup.getStringId(context, "mg_debug_mode"));
		if ("1".equals(debugMode)) {
			baseUrl = "http://staging.service.example:8080";
		} else {
			baseUrl = "https://live.service.example:8080";
		}

		httpClient = new HttpClient(context, appId, appKey);
	}

	/**
	 * Created lazily and not synchronized; later calls return the first instance and ignore their
	 * context, appId and appKey.
	 */
	public static ApiClient getInstance(Context context, String appId, String appKey) {
		if (instance == null) {
			instance = new ApiClient(context, appId, appKey);
		}
		return instance;
	}

	public JsonResponse requestObject(String url, Map params) throws JSONException {
		String response = httpClient.request(baseUrl + url, params);
		// A null or empty response gives null, so callers must check before reading it; parsing
		// may throw JSONException.
		return TextUtils.isEmpty(response) ? null : new JsonResponse(response);
	}

	public VersionInfo requestUpdate(String url) throws JSONException {
		// The update check sends an empty parameter map.
		String response = httpClient.request(baseUrl + url, new HashMap());
		return TextUtils.isEmpty(response) ? null : VersionInfo.parse(response);
	}

	public JsonResponse queryInfo(String url, Map params) throws JSONException {
		String response = httpClient.request(baseUrl + url, params);
		return TextUtils.isEmpty(response) ? null : new JsonResponse(response);
	}

	public JsonResponse fetchStatus(String url, Map params) throws JSONException {
		String response = httpClient.request(baseUrl + url, params);
		return TextUtils.isEmpty(response) ? null : new JsonResponse(response);
	}

	public JsonResponse submitForm(String url, Map params) throws JSONException {
		String response = httpClient.request(baseUrl + url, params);
		return TextUtils.isEmpty(response) ? null : new JsonResponse(response);
	}

	public void sendAsync(String url, Map params) {
		httpClient.request(baseUrl + url, params);
	}
}
