/*
 * The back key on the optional update dialog dismisses it and finishes initialization, the same as
 * the cancel button.
 */
package com.vellalin.activity;

import android.content.DialogInterface;

/** 可选升级对话框上的返回键：同取消 **/
class UpdateDialogKeyListener extends BackKeyListener {
	private final MGInitActivity activity;

	UpdateDialogKeyListener(MGInitActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onBack(DialogInterface dialog) {
		dialog.dismiss();
		UpdateListenerImpl.finishInit(activity);
	}
}
