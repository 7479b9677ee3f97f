/*
 * Builds version details from a server reply's data object, where missing keys give 0, false or
 * empty strings. Parsing fails only when the reply is invalid JSON or lacks an integer code.
 */
package com.vellalin.model;

import org.json.JSONException;

/** 版本检查的应答，没有新版本时versionCode为0 **/
public class VersionInfo {
	public int versionCode;
	public String versionName;
	public String versionNote;
	public boolean forceUpdate;
	public String apkName;
	public String url;

	public static VersionInfo parse(String json) throws JSONException {
		JsonResponse response = new JsonResponse(json);
		VersionInfo info = new VersionInfo();
		info.versionCode = response.data.optInt("version_code");
		info.versionName = response.data.optString("version_name");
		info.versionNote = response.data.optString("version_note");
		info.forceUpdate = response.data.optBoolean("force_update");
		info.apkName = response.data.optString("apk_name");
		info.url = response.data.optString("url");
		return info;
	}
}
