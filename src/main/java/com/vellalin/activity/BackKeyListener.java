/*
 * Routes the back key on a dialog to the overridable onBack, which by default hides the loading
 * dialog.
 */
package com.vellalin.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 对话框上的返回键：隐藏加载对话框 **/
class BackKeyListener implements DialogInterface.OnKeyListener {
	private final BaseActivity activity;

	BackKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Both key-down and key-up are consumed, but onBack fires only on release, so it runs once
		// per press.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			onBack(dialog);
		}
		return true;
	}

	void onBack(DialogInterface dialog) {
		activity.hideLoadingDialog();
	}
}
