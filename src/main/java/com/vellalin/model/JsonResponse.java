/*
 * Parses a server reply. A missing or non-integer code throws, a missing msg becomes empty, and a
 * missing data object becomes an empty one.
 */
package com.vellalin.model;

import org.json.JSONException;
import org.json.JSONObject;

/** 服务器的JSON应答：code为0表示成功 **/
public class JsonResponse {
	public final int code;
	public final String msg;
	public final JSONObject data;

	public JsonResponse(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		code = object.getInt("code");
		msg = object.optString("msg");
		JSONObject d = object.optJSONObject("data");
		data = d != null ? d : new JSONObject();
	}
}
