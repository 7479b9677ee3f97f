/*
 * Registers a new account from the typed credentials and, on success, logs in with them. onClick
 * validates both fields, then runs a background task that posts to the register endpoint, with
 * this object as listener. onLoginResult alerts on no response or a non-zero code. Otherwise it
 * starts the normal login through attemptLogin, which reads the same fields again.
 */
package com.vellalin.activity;

import android.view.View;

import com.vellalin.api.ApiClient;
import com.vellalin.model.JsonResponse;
import com.vellalin.task.LoginListener;
import com.vellalin.task.TaskParams;
import com.vellalin.task.UpdateTask;
import com.vellalin.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/** 开放注册：用输入的帐号和密码注册，成功后登录 **/
class RegisterClickListener implements View.OnClickListener, LoginListener {
	private final MGLoginActivity activity;

	RegisterClickListener(MGLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String account = activity.accountInput.getText().toString();
		String password = activity.pwdInput.getText().toString();
		// If either check fails, registration stops before any request is made.
		if (!activity.validateAccount(account) || !activity.validatePassword(password)) {
			return;
		}
		final ApiClient api = ApiClient.getInstance(activity.getApplicationContext(), activity.appId, activity.appKey);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("username", account);
		params.put("password", password);
		UpdateTask task = new UpdateTask() {
			@Override
			protected Object doInBackground(TaskParams... taskParams) {
				try {
					return api.submitForm("/register", params);
				} catch (JSONException e) {
					// An unparsable reply becomes null, which onLoginResult treats as a network
					// failure.
					return null;
				}
			}
		};
		task.setListener(this);
		task.execute();
	}

	@Override
	public void onLoginResult(JsonResponse response) {
		if (response == null) {
			Util.alert(activity.context, "网络连接失败，请稍后再试");
		} else if (response.code != 0) {
			Util.alert(activity.context, response.msg);
		} else {
			activity.attemptLogin();
		}
	}
}
