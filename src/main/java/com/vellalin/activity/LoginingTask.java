/*
 * Auto-login task built from the saved username and the decrypted saved sig; it passes no screen,
 * so no loading dialog appears.
 */
package com.vellalin.activity;

import com.vellalin.utils.Util;

/** 用保存的帐号和密码自动登录 **/
class LoginingTask extends LoginTask {
	LoginingTask(MGLoginingActivity activity) {
		super(null, activity.context, activity.appId, activity.appKey, Util.getValueFromSharedPreferencesSave("mg_prefix_username", activity.context),
				AccountItemClickListener.decrypt(Util.getValueFromSharedPreferencesSave("mg_prefix_sig", activity.context), activity.appKey));
	}
}
