/*
 * Entry screen that locks orientation from the launch intent, shows the splash layout and, when
 * the network is up, starts an update-check task that reports to taskListener. showUpdateDialog
 * offers either a forced or an optional upgrade. startDownload shows the progress dialog and
 * starts a download thread, and installApk hands the cached package to the system installer.
 * versionInfo must be set before showUpdateDialog or installApk runs, and progressDialog before
 * startDownload.
 */
package com.vellalin.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.io.FileUtil;
import com.vellalin.task.UpdateListener;
import com.vellalin.task.UpdateTask;
import com.vellalin.model.VersionInfo;
import com.vellalin.utils.ResourceLookup;
import com.vellalin.utils.Util;

import java.io.File;

/**
 * 入口activity，启动时检查版本更新
 */
public class MGInitActivity extends BaseActivity {

	public static MGCallbackListener callbackListener;

	Context context;
	VersionInfo versionInfo;
	int downloadProgress;
	ProgressDialog progressDialog;
	private Dialog updateDialog;
	String appId;
	String appKey;
	private UpdateTask updateTask;
	private boolean landscape;
	private UpdateListener taskListener = new UpdateListenerImpl(this);
	Handler handler = new UpdateHandler(this);

	/** 显示版本升级对话框 **/
	final void showUpdateDialog() {
		StringBuffer msg = new StringBuffer();
		msg.append("发现新版本:");
		msg.append("V");
		msg.append(versionInfo.versionName);
		msg.append("/");
		msg.append(versionInfo.versionNote);
		// A forced update offers only the upgrade button and its own key listener, so the dialog
		// has no cancel button; otherwise a cancel button is added.
		if (versionInfo.forceUpdate) {
			updateDialog = new AlertDialog.Builder(context).setTitle("升级提示").setMessage(msg.toString()).setPositiveButton("立即升级",
					new UpdateConfirmListener(this)).create();
			updateDialog.setOnKeyListener(new UpdateCancelKeyListener(this));
		} else {
			updateDialog = new AlertDialog.Builder(context).setTitle("升级提示").setMessage(msg.toString()).setPositiveButton("立即升级",
					new UpdateOkListener(this)).setNegativeButton("取消", new UpdateCancelListener(this)).create();
			updateDialog.setOnKeyListener(new UpdateDialogKeyListener(this));
		}
		// Touching outside does not close the dialog, so the choice must go through a button or
		// the key listener.
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.show();
	}

	/** 新建一个线程，下载最新的版本 **/
	protected void startDownload() {
		progressDialog.show();
		new DownloadThread(this).start();
	}

	/** 安装最新版本 **/
	protected void installApk() {
		File file = null;
		try {
			// The package is expected at external storage /mogu/cache/<apkName>.apk; for example,
			// apkName "game_v2" gives .../mogu/cache/game_v2.apk.
			String path = Environment.getExternalStorageDirectory().getPath() + "/mogu/cache/";
			String filename = versionInfo.apkName + ".apk";
			file = new File(path, filename);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/mogu/cache/", versionInfo.apkName
					+ ".apk")), "application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception e) {
			if (file != null) {
				FileUtil.delete(file);
			}
			Util.alert(context, "安装失败");
		}
	}

	/** 退出程序 回到手机主页 **/
	protected void exitToHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// The home intent is sent before the process is killed, so the user lands on the launcher.
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exitToHome();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra defaults to landscape, while a null intent leaves landscape false
			// and gives portrait.
			landscape = intent.getBooleanExtra("orientation_landscape", true);
		}
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(ResourceLookup.getLayoutId(this, "mg_splashscreen"));
		this.context = this;
		appId = getIntent().getStringExtra("app_id");
		appKey = getIntent().getStringExtra("app_key");
		// No check runs without a network, and a task that is still running is not started again.
		if (Util.checkNet(context) && (updateTask == null || updateTask.getStatus() != AsyncTask.Status.RUNNING)) {
			updateTask = new UpdateCheckTask(this);
			updateTask.setListener(taskListener);
			updateTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateDialog != null) {
			updateDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
