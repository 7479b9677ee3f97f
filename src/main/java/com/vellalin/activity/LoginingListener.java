/*
 * Handles the auto-login outcome. A null response alerts the user, reports a network error and
 * closes the screen. A rejected login alerts and returns to manual login without reporting.
 * Success saves the login through LoginTaskListener.saveLogin and reports the mid.
 */
package com.vellalin.activity;

import com.vellalin.error.DialogError;
import com.vellalin.model.JsonResponse;
import com.vellalin.task.LoginListener;
import com.vellalin.utils.Util;

/** 自动登录的结果：被拒绝时回到登录页 **/
class LoginingListener implements LoginListener {
	private final MGLoginingActivity activity;

	LoginingListener(MGLoginingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(JsonResponse response) {
		if (response == null) {
			Util.alert(activity.context, "网络连接失败，请稍后再试");
			MGLoginingActivity.callbackListener.onError(new DialogError("网络连接失败"));
			activity.finish();
		} else if (response.code != 0) {
			Util.alert(activity.context, response.msg);
			activity.returnToLogin();
		} else {
			MGLoginingActivity.callbackListener.onComplete(LoginTaskListener.saveLogin(activity.context, response));
			activity.finish();
		}
	}
}
