/*
 * Compares the server's version code with the installed one. It shows the update dialog only when
 * the server's code is strictly higher, storing the info for the download. Otherwise it finishes
 * initialization.
 */
package com.vellalin.activity;

import android.content.pm.PackageManager;

import com.vellalin.model.VersionInfo;
import com.vellalin.task.UpdateListener;

/** 有更高版本时显示升级对话框，否则初始化完成 **/
class UpdateListenerImpl implements UpdateListener {
	private final MGInitActivity activity;

	UpdateListenerImpl(MGInitActivity activity) {
		this.activity = activity;
	}

	/** 通知游戏初始化完成并关闭启动页 **/
	static void finishInit(MGInitActivity activity) {
		MGInitActivity.callbackListener.callback(0, "success");
		activity.finish();
	}

	@Override
	public void onUpdateChecked(VersionInfo info) {
		int current = 0;
		try {
			current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 取不到版本号时按0处理
		}
		// A null info goes straight to finishInit; for example, server 12 against installed 11
		// shows the dialog, but 11 against 11 does not.
		if (info != null && info.versionCode > current) {
			activity.versionInfo = info;
			activity.showUpdateDialog();
		} else {
			finishInit(activity);
		}
	}
}
