/*
 * The back key on the forced update dialog exits through exitToHome instead of hiding a loading
 * dialog.
 */
package com.vellalin.activity;

import android.content.DialogInterface;

/** 强制升级对话框上的返回键：退出程序 **/
class UpdateCancelKeyListener extends BackKeyListener {
	private final MGInitActivity activity;

	UpdateCancelKeyListener(MGInitActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onBack(DialogInterface dialog) {
		activity.exitToHome();
	}
}
