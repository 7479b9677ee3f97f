/*
 * Handles a tap on a remembered account by reading that row's account and encrypted sig from the
 * adapter's cursor. It fills the login fields, decrypting the sig with the app key, and then
 * closes the popup list.
 */
package com.vellalin.activity;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.vellalin.utils.TripleDesCipher;

/** 选中帐号：填入帐号和密码并收起列表 **/
class AccountItemClickListener implements AdapterView.OnItemClickListener {
	private final MGLoginActivity activity;
	private final AccountAdapter adapter;

	AccountItemClickListener(MGLoginActivity activity, AccountAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	/** 解密保存的密码，失败时返回空串 **/
	static String decrypt(String sig, String appKey) {
		try {
			return new TripleDesCipher().decrypt(sig, appKey);
		} catch (Exception e) {
			// Any decryption error leaves the password field empty instead of throwing.
			return "";
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = (Cursor) adapter.getItem(position);
		activity.accountInput.setText(cursor.getString(cursor.getColumnIndexOrThrow("account")));
		activity.pwdInput.setText(decrypt(cursor.getString(cursor.getColumnIndexOrThrow("sig")), activity.appKey));
		activity.togglePopup(false);
	}
}
