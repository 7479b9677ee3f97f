/*
 * Auto-login screen that shows the saved username and, when the network is up, posts a timeout
 * runnable to run two seconds later. startLogin launches at most one login task at a time.
 * returnToLogin cancels the pending runnable and any running task, passes on the callback listener
 * and launch extras, and opens the manual login screen.
 */
package com.vellalin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.vellalin.task.LoginListener;
import com.vellalin.task.UpdateTask;
import com.vellalin.listener.DialogListener;
import com.vellalin.utils.ResourceLookup;
import com.vellalin.utils.Util;

/**
 * 自动登入页面Activity
 */
public class MGLoginingActivity extends Activity {

	public static DialogListener callbackListener;

	private UpdateTask loginTask;
	private TextView statusText;
	private boolean landscape;

	String appTag;
	String appId;
	String appKey;
	Bundle extras;
	private Handler handler;
	private Runnable timeoutRunnable;
	Context context;
	private LoginListener taskListener = new LoginingListener(this);

	/** 启动登入连接服务器线程 **/
	final void startLogin() {
		if (loginTask == null || loginTask.getStatus() != AsyncTask.Status.RUNNING) {
			loginTask = new LoginingTask(this);
			loginTask.setListener(taskListener);
			loginTask.execute();
		}
	}

	/** 切换用户返回登入界面 **/
	final void returnToLogin() {
		if (handler != null && timeoutRunnable != null) {
			handler.removeCallbacks(timeoutRunnable);
		}
		// A cancelled task is dropped, so a later startLogin creates a fresh one.
		if (loginTask != null && loginTask.getStatus() == AsyncTask.Status.RUNNING) {
			loginTask.cancel(true);
			loginTask = null;
		}
		// The static callback is copied so the login screen reports to the same listener as this
		// one.
		MGLoginActivity.callbackListener = callbackListener;
		Intent intent = new Intent(context, MGLoginActivity.class);
		// NEW_TASK is required because the intent is started from the base context, not the
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("orientation_landscape", landscape);
		intent.putExtra("app_id", appId);
		intent.putExtra("app_key", appKey);
		context.startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			landscape = intent.getBooleanExtra("orientation_landscape", true);
		}
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(ResourceLookup.getLayoutId(this, "mg_logining"));
		context = getBaseContext();
		appId = getIntent().getStringExtra("app_id");
		appKey = getIntent().getStringExtra("app_key");
		findViewById(ResourceLookup.getViewId(this, "mg_changeuser")).setOnClickListener(new ChangeUserClickListener(this));
		// Without a network no runnable is posted, so handler and timeoutRunnable stay null and
		// the null checks elsewhere skip removal.
		if (Util.checkNet(context)) {
			handler = new Handler();
			timeoutRunnable = new LoginTimeoutRunnable(this);
			handler.postDelayed(timeoutRunnable, 2000L);
		}
		statusText = (TextView) findViewById(ResourceLookup.getViewId(this, "mg_logining_tv"));
		String _username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", context);
		statusText.setText(_username);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the runnable keeps it from running after the screen is gone.
		if (handler != null && timeoutRunnable != null) {
			handler.removeCallbacks(timeoutRunnable);
		}
	}
}
