/*
 * Long-press handler on the logo that shows the channel code and whether the debug-mode string
 * resource selects the test or the production server.
 */
package com.vellalin.activity;

import android.view.View;

import com.vellalin.utils.ResourceLookup;
import com.vellalin.utils.Util;

/** 长按logo显示渠道号和服务器模式 **/
class LogoLongClickListener implements View.OnLongClickListener {
	private final MGLoginActivity activity;

	LogoLongClickListener(MGLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		String channel = activity.getString(ResourceLookup.getStringId(activity, "channel_code"));
		String mode = activity.getString(ResourceLookup.getStringId(activity, "mg_debug_mode"));
		// Only the exact string 1 means the test server; any other value shows production.
		Util.alert(activity.context, "渠道号:" + channel + " 服务器:" + ("1".equals(mode) ? "测试" : "正式"));
		return true;
	}
}
