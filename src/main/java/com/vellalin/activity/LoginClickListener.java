/*
 * Click handler for the login button that delegates to the activity's attemptLogin.
 */
package com.vellalin.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	private final MGLoginActivity activity;

	LoginClickListener(MGLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}
}
