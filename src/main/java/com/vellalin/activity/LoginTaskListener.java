/*
 * Handles the outcome of a manual login. A null response or a non-zero code alerts the user and
 * reports an error to the stored callback listener. On success it saves mid, username and gameid.
 * Unless remember is set to 0, it also encrypts the typed password and stores it with the account
 * in the account cache, then reports the mid and closes the screen.
 */
package com.vellalin.activity;

import android.content.Context;
import android.os.Bundle;

import com.vellalin.db.AccountCache;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.model.JsonResponse;
import com.vellalin.task.LoginListener;
import com.vellalin.utils.TripleDesCipher;
import com.vellalin.utils.Util;

/** 登录页的登录结果 **/
class LoginTaskListener implements LoginListener {
	private final MGLoginActivity activity;

	LoginTaskListener(MGLoginActivity activity) {
		this.activity = activity;
	}

	/** 保存登录结果，返回交给游戏的mid **/
	static Bundle saveLogin(Context context, JsonResponse response) {
		// saveLogin is shared with the auto-login path, and only mid goes back to the caller in
		// the bundle.
		String mid = response.data.optString("mid");
		Util.saveValueToSharedPreferencesSave("mg_prefix_mid", mid, context);
		Util.saveValueToSharedPreferencesSave("mg_prefix_username", response.data.optString("username"), context);
		Util.saveValueToSharedPreferencesSave("mg_prefix_gameid", response.data.optString("gameid"), context);
		Bundle values = new Bundle();
		values.putString("mg_prefix_mid", mid);
		return values;
	}

	@Override
	public void onLoginResult(JsonResponse response) {
		if (response == null) {
			Util.alert(activity.context, "网络连接失败，请稍后再试");
			MGLoginActivity.callbackListener.onError(new DialogError("网络连接失败"));
		} else if (response.code != 0) {
			Util.alert(activity.context, response.msg);
			MGLoginActivity.callbackListener.onVellalinError(new VellalinError(response.code, response.msg));
		} else {
			Bundle values = saveLogin(activity.context, response);
			String sig = null;
			// Any stored value other than 0, including none, counts as remember on.
			if (!"0".equals(Util.getValueFromSharedPreferencesSave("mg_prefix_remember", activity.context))) {
				try {
					sig = new TripleDesCipher().encrypt(activity.pwdInput.getText().toString(), activity.appKey);
					AccountCache.getInstance(activity.context).save(activity.accountInput.getText().toString(), sig);
				} catch (Exception e) {
					// 加密失败时不记住密码
				}
			}
			// sig is still null here when remembering is off or encryption failed, and it is saved
			// under mg_prefix_sig either way.
			Util.saveValueToSharedPreferencesSave("mg_prefix_sig", sig, activity.context);
			MGLoginActivity.callbackListener.onComplete(values);
			activity.finish();
		}
	}
}
