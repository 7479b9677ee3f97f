/*
 * Background task that posts a username and password to the login endpoint. The first constructor
 * reads them from the login screen's fields. The second takes them directly, along with an
 * optional screen. When that screen is non-null, it shows a loading dialog before the request and
 * hides it once the result returns.
 */
package com.vellalin.activity;

import android.content.Context;

import com.vellalin.api.ApiClient;
import com.vellalin.task.TaskParams;
import com.vellalin.task.UpdateTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/** 用输入的帐号和密码登录 **/
class LoginTask extends UpdateTask {
	private final BaseActivity loadingScreen;
	private final ApiClient api;
	private final Map<String, String> params = new HashMap<String, String>();

	LoginTask(MGLoginActivity activity) {
		this(activity, activity.context, activity.appId, activity.appKey, activity.accountInput.getText().toString(), activity.pwdInput.getText().toString());
	}

	LoginTask(BaseActivity loadingScreen, Context context, String appId, String appKey, String username, String password) {
		this.loadingScreen = loadingScreen;
		api = ApiClient.getInstance(context.getApplicationContext(), appId, appKey);
		params.put("username", username);
		params.put("password", password);
	}

	@Override
	protected void onPreExecute() {
		if (loadingScreen != null) {
			loadingScreen.showLoadingDialog("正在登录...");
		}
	}

	@Override
	protected Object doInBackground(TaskParams... taskParams) {
		try {
			return api.requestObject("/login", params);
		} catch (JSONException e) {
			// A reply that cannot be parsed is reported as a null result.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (loadingScreen != null) {
			loadingScreen.hideLoadingDialog();
		}
		// The loading dialog is hidden before the base class handles the result.
		super.onPostExecute(result);
	}
}
