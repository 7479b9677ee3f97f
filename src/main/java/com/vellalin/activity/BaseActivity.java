/*
 * Gives subclassed activities one loading dialog: showLoadingDialog builds and shows it with an
 * optional caption, and hideLoadingDialog dismisses it and forgets it. Back-key presses on the
 * dialog go to a single shared key listener.
 */
package com.vellalin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vellalin.utils.ResourceLookup;

public class BaseActivity extends Activity {

	private Dialog loadingDialog;
	private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

	protected void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes a second hide call do nothing.
			loadingDialog = null;
		}
	}

	protected void showLoadingDialog(String title) {
		loadingDialog = new AlertDialog.Builder(this).create();
		// 设置点击物理返回键的监听器
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.show();

		View view = getLayoutInflater().inflate(ResourceLookup.getLayoutId(this, "mg_dialog"), null);
		if (!TextUtils.isEmpty(title)) {
			TextView content = (TextView) view.findViewById(ResourceLookup.getViewId(this, "mg_loading_process_dialog_textView"));
			content.setText(title);
		}
		// The inflated layout is set only after show(), so it replaces the dialog's own content.
		loadingDialog.setContentView(view);
	}
}
