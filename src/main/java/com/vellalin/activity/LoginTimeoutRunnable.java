/*
 * Delayed task that starts the automatic login when it runs.
 */
package com.vellalin.activity;

/** 自动登录页显示2秒后开始登录 **/
class LoginTimeoutRunnable implements Runnable {
	private final MGLoginingActivity activity;

	LoginTimeoutRunnable(MGLoginingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startLogin();
	}
}
