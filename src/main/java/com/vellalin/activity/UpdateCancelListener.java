/*
 * Declining the update dismisses the dialog and completes initialization, which reports success to
 * the caller and closes the start screen.
 */
package com.vellalin.activity;

import android.content.DialogInterface;

/** 取消升级：继续进入游戏 **/
class UpdateCancelListener implements DialogInterface.OnClickListener {
	private final MGInitActivity activity;

	UpdateCancelListener(MGInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateListenerImpl.finishInit(activity);
	}
}
