/*
 * Background task that asks the version endpoint for the latest release, using the start screen's
 * app id and key, and returns null when the reply cannot be parsed.
 */
package com.vellalin.activity;

import com.vellalin.api.ApiClient;
import com.vellalin.task.TaskParams;
import com.vellalin.task.UpdateTask;

import org.json.JSONException;

/** 向服务器查询最新版本 **/
class UpdateCheckTask extends UpdateTask {
	private final ApiClient api;

	UpdateCheckTask(MGInitActivity activity) {
		api = ApiClient.getInstance(activity.getApplicationContext(), activity.appId, activity.appKey);
	}

	@Override
	protected Object doInBackground(TaskParams... params) {
		try {
			return api.requestUpdate("/version");
		} catch (JSONException e) {
			return null;
		}
	}
}
