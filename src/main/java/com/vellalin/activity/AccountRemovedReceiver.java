/*
 * Receives the account-deleted broadcast and clears both login fields, but only when the deleted
 * account equals the text now typed in the account field.
 */
package com.vellalin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 删除的帐号正是输入框中的帐号时，清空帐号和密码 **/
class AccountRemovedReceiver extends BroadcastReceiver {
	private final MGLoginActivity activity;

	AccountRemovedReceiver(MGLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.accountInput.getText().toString().equals(intent.getStringExtra("account"))) {
			activity.accountInput.setText("");
			activity.pwdInput.setText("");
		}
	}
}
