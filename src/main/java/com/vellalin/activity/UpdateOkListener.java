/*
 * Starts the update download. It builds a non-cancelable horizontal progress dialog scaled from 0
 * to 100 and stores it on the activity for the handler to update. It then calls startDownload.
 */
package com.vellalin.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/** 立即升级：显示下载进度并开始下载 **/
class UpdateOkListener implements DialogInterface.OnClickListener {
	private final MGInitActivity activity;

	UpdateOkListener(MGInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProgressDialog progressDialog = new ProgressDialog(activity.context);
		progressDialog.setTitle("正在下载新版本");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		activity.progressDialog = progressDialog;
		activity.startDownload();
	}
}
