/*
 * Click handler that sends the auto-login screen back to the manual login screen.
 */
package com.vellalin.activity;

import android.view.View;

class ChangeUserClickListener implements View.OnClickListener {
	private final MGLoginingActivity activity;

	ChangeUserClickListener(MGLoginingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnToLogin();
	}
}
