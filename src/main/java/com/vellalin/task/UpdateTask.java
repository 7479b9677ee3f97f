/*
 * AsyncTask base class that passes its background result, on the main thread, to whichever
 * listener was set through setListener.
 */
package com.vellalin.task;

import android.os.AsyncTask;

import com.vellalin.model.JsonResponse;
import com.vellalin.model.VersionInfo;

/** 版本检查和登录任务的基类，结果交给设置的监听器 **/
public abstract class UpdateTask extends AsyncTask<TaskParams, Integer, Object> {
	private UpdateListener updateListener;
	private LoginListener loginListener;

	public void setListener(UpdateListener listener) {
		updateListener = listener;
	}

	public void setListener(LoginListener listener) {
		loginListener = listener;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Each listener that is set gets the same result, cast to its own type. A null result
		// passes either cast; a result of the other type throws ClassCastException.
		if (updateListener != null) {
			updateListener.onUpdateChecked((VersionInfo) result);
		}
		if (loginListener != null) {
			loginListener.onLoginResult((JsonResponse) result);
		}
	}
}
