/*
 * Runs on the main looper so the download thread can drive the progress dialog. PROGRESS copies
 * the activity's downloadProgress into the dialog, and DONE closes the dialog and installs. FAILED
 * closes it, deletes the partial file carried in the message, and alerts the user.
 */
package com.vellalin.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vellalin.io.FileUtil;
import com.vellalin.utils.Util;

import java.io.File;

/** 在主线程显示下载进度，下载完成后安装 **/
class UpdateHandler extends Handler {
	static final int PROGRESS = 1;
	static final int DONE = 2;
	static final int FAILED = 3;
	private final MGInitActivity activity;

	UpdateHandler(MGInitActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			activity.progressDialog.setProgress(activity.downloadProgress);
			break;
		case DONE:
			activity.progressDialog.dismiss();
			activity.installApk();
			break;
		case FAILED:
			activity.progressDialog.dismiss();
			FileUtil.delete((File) msg.obj);
			Util.alert(activity.context, "下载失败，请检查网络");
			break;
		}
	}
}
