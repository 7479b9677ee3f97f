/*
 * Login screen that locks orientation from the launch intent, fills in the account and password
 * from saved preferences, and lists cached accounts in a drop-down popup under the account field.
 * attemptLogin checks both fields and starts only one login task at a time, which reports to
 * loginTaskListener. The account cache and the account-removed receiver are set up in onCreate and
 * torn down in onDestroy, so those setup calls must stay paired with the release and unregister
 * calls.
 */
package com.vellalin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vellalin.db.AccountCache;
import com.vellalin.task.LoginListener;
import com.vellalin.task.UpdateTask;
import com.vellalin.listener.DialogListener;
import com.vellalin.utils.ResourceLookup;
import com.vellalin.utils.TripleDesCipher;
import com.vellalin.utils.Util;

/**
 * 登入页面Activity
 */
public class MGLoginActivity extends BaseActivity {

	public static DialogListener callbackListener;

	private UpdateTask loginTask;
	private CheckBox rememberCheckBox;
	private ListView accountListView;
	EditText accountInput;
	EditText pwdInput;
	ImageButton foldButton;
	Context context;
	PopupWindow accountPopup;
	boolean popupVisible = false;
	boolean landscape;

	String appTag;
	String appId;
	String appKey;
	Bundle extras;

	private LoginListener loginTaskListener = new LoginTaskListener(this);

	private BroadcastReceiver accountRemovedReceiver = new AccountRemovedReceiver(this);

	public void togglePopup(boolean visible) {
		if (visible) {
			// Each time the popup opens it takes the account field's current width, so it lines up
			// under the field.
			accountPopup.setWidth(accountInput.getWidth());
			accountPopup.showAsDropDown(accountInput);
			accountPopup.update();
		} else {
			accountPopup.dismiss();
		}
	}

	protected void attemptLogin() {
		String accountStr = accountInput.getText().toString();
		String pwdStr = pwdInput.getText().toString();
		// Short-circuit evaluation means a bad account stops the check before the password is
		// tested, so only one alert appears; a task that is already running blocks a second start.
		if (validateAccount(accountStr) && validatePassword(pwdStr) && (loginTask == null || loginTask.getStatus() != AsyncTask.Status.RUNNING)) {
			loginTask = new LoginTask(this);
			loginTask.setListener(loginTaskListener);
			loginTask.execute();
		}
	}

	public boolean validateAccount(String accountStr) {
		boolean flag = false;
		// Accepts 1 to 10 characters: an empty field triggers the missing-account alert, "abc"
		// passes, and an 11-character name triggers the length alert.
		if (TextUtils.isEmpty(accountStr)) {
			Util.alert(context, "请输入星云帐号");
		} else if (accountStr.length() >= 1 && accountStr.length() <= 10) {
			flag = true;
		} else {
			Util.alert(context, "用户名长度为1-10位");
		}

		return flag;
	}

	public boolean validatePassword(String pwdStr) {
		boolean flag = false;
		// Same pattern as validateAccount but with a limit of 1 to 16 characters, so a
		// 17-character password is rejected.
		if (TextUtils.isEmpty(pwdStr)) {
			Util.alert(context, "请输入密码");
		} else if (pwdStr.length() >= 1 && pwdStr.length() <= 16) {
			flag = true;
		} else {
			Util.alert(context, "密码长度为1-16位");
		}
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 110 from a launched activity also closes this screen.
		if (resultCode == 110) {
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			landscape = intent.getBooleanExtra("orientation_landscape", true);
		}
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(ResourceLookup.getLayoutId(this, "mg_login"));
		// Preferences, alerts, the account cache and the popup below all use the base context
		// rather than the activity.
		context = getBaseContext();

		appId = getIntent().getStringExtra("app_id");
		appKey = getIntent().getStringExtra("app_key");

		// The receiver stays registered for the whole life of the screen and is removed in
		// onDestroy.
		registerReceiver(accountRemovedReceiver, new IntentFilter("com.vellalin.delaccount"));

		accountInput = (EditText) findViewById(ResourceLookup.getViewId(this, "mg_account_input_edit"));
		pwdInput = (EditText) findViewById(ResourceLookup.getViewId(this, "mg_pwd_input_edit"));
		rememberCheckBox = (CheckBox) findViewById(ResourceLookup.getViewId(this, "mg_user_login_checkbox"));
		foldButton = (ImageButton) findViewById(ResourceLookup.getViewId(this, "mg_account_pop_fold_unfold"));

		View loginButton = findViewById(ResourceLookup.getViewId(this, "mg_btn_login"));
		loginButton.setOnClickListener(new LoginClickListener(this));

		// 开放注册
		findViewById(ResourceLookup.getViewId(this, "mg_btn_register")).setOnClickListener(new RegisterClickListener(this));

		foldButton.setBackgroundResource(ResourceLookup.getDrawableId(this, "mg_image_btn_fold"));
		foldButton.setOnClickListener(new FoldClickListener(this));

		String _username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", context);
		accountInput.setText(_username);

		// The saved password is decrypted with the appKey taken from the launch intent.
		String _sig = Util.getValueFromSharedPreferencesSave("mg_prefix_sig", context);
		try {
			TripleDesCipher des = new TripleDesCipher();
			pwdInput.setText(des.decrypt(_sig, appKey));
		} catch (Exception e) {
			// 解密失败时保留密码框原有内容
		}

		View popWindow = LayoutInflater.from(context).inflate(ResourceLookup.getLayoutId(this, "mg_window"), null, false);
		accountListView = (ListView) popWindow.findViewById(ResourceLookup.getViewId(this, "mg_listview"));
		Cursor cursor = AccountCache.getInstance(context).getCursor();
		AccountAdapter accountAdapter = new AccountAdapter(context, cursor);
		accountListView.setAdapter(accountAdapter);
		// startManagingCursor ties the cursor to the activity lifecycle, so it is not closed here.
		this.startManagingCursor(cursor);

		accountPopup = new PopupWindow(context);
		accountPopup.setContentView(popWindow);
		accountPopup.setWidth(LayoutParams.WRAP_CONTENT);
		accountPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set because a PopupWindow closes on outside touches and back
		// presses only when it has one.
		accountPopup.setBackgroundDrawable(new BitmapDrawable());
		accountPopup.setOutsideTouchable(true);
		// Being focusable lets the popup take key events while it is shown.
		accountPopup.setFocusable(true);
		accountPopup.setOnDismissListener(new PopupDismissListener(this));
		accountListView.setOnItemClickListener(new AccountItemClickListener(this, accountAdapter));
		rememberCheckBox.setOnCheckedChangeListener(new RememberCheckListener(this));
		findViewById(ResourceLookup.getViewId(this, "mg_logo")).setOnLongClickListener(new LogoLongClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared account cache whose cursor feeds the popup list.
		AccountCache.release();
		unregisterReceiver(accountRemovedReceiver);
	}
}
