/*
 * Persists the remember-password checkbox to shared preferences. Construction itself writes 1, so
 * each new listener resets the setting to on before any change.
 */
package com.vellalin.activity;

import android.widget.CompoundButton;

import com.vellalin.utils.Util;

/** 记住密码的勾选保存在SDK配置中；登录页打开时为勾选 **/
class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final MGLoginActivity activity;

	RememberCheckListener(MGLoginActivity activity) {
		this.activity = activity;
		Util.saveValueToSharedPreferencesSave("mg_prefix_remember", "1", activity.context);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Util.saveValueToSharedPreferencesSave("mg_prefix_remember", isChecked ? "1" : "0", activity.context);
	}
}
