/*
 * Concrete SDK entry point. Init and login open full-screen activities, passing the orientation,
 * appId and appKey through intent extras and the caller's listener through a static field on the
 * target activity. Login picks the auto-login screen when a password is remembered. Payment and
 * logout go through call, which posts to the server on a new thread and reports back on the main
 * thread. The sid report is sent without any callback.
 */
package com.vellalin.mg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vellalin.activity.MGInitActivity;
import com.vellalin.activity.MGLoginActivity;
import com.vellalin.activity.MGLoginingActivity;
import com.vellalin.api.ApiClient;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.model.JsonResponse;
import com.vellalin.utils.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class Vellalin extends MGBaseAbstract {

	/**
	 * Defaults to landscape until mgInit sets it, and later screens reuse the last value set.
	 */
	private boolean landscape = true;

	private void startScreen(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// NEW_TASK lets the screen start from a non-activity context such as the application.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("orientation_landscape", landscape);
		intent.putExtra("app_id", appId);
		intent.putExtra("app_key", appKey);
		context.startActivity(intent);
	}

	@Override
	public void mgInit(Activity activity, boolean landscape, MGCallbackListener listener) {
		this.landscape = landscape;
		// The listener is stored statically before the screen starts, so the screen can find it
		// once it is created.
		MGInitActivity.callbackListener = listener;
		startScreen(activity, MGInitActivity.class);
	}

	@Override
	public void mgLogin(Context context, DialogListener listener) {
		// 记住密码且保存了密码时自动登录
		if (!"0".equals(Util.getValueFromSharedPreferencesSave("mg_prefix_remember", context))
				&& !TextUtils.isEmpty(Util.getValueFromSharedPreferencesSave("mg_prefix_sig", context))) {
			MGLoginingActivity.callbackListener = listener;
			startScreen(context, MGLoginingActivity.class);
		} else {
			MGLoginActivity.callbackListener = listener;
			startScreen(context, MGLoginActivity.class);
		}
	}

	@Override
	public void mgPayment(Context context, PaymentTO payment, PaymentListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", payment.uid);
		params.put("usn", payment.usn);
		params.put("gid", payment.gid);
		params.put("sid", payment.sid);
		params.put("eif", payment.eif);
		params.put("nickname", payment.nickname);
		params.put("fixedmoney", payment.fixedmoney);
		params.put("paymoney", payment.paymoney);
		call(context, "/pay", params, listener);
	}

	@Override
	public void mgLogout(Context context, ServiceListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		// The saved mid and sig are cleared locally before the request is sent, whatever its
		// outcome, but mid is read first so the request still carries it.
		params.put("mid", Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context));
		Util.saveValueToSharedPreferencesSave("mg_prefix_mid", null, context);
		Util.saveValueToSharedPreferencesSave("mg_prefix_sig", null, context);
		call(context, "/logout", params, listener);
	}

	@Override
	public void mgSendCpSid(Context context, String mid, String sid) {
		final ApiClient api = ApiClient.getInstance(context.getApplicationContext(), appId, appKey);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("mid", mid);
		params.put("sid", sid);
		// Fire-and-forget: there is no listener and no result handling.
		new Thread() {
			public void run() {
				api.sendAsync("/cpsid", params);
			}
		}.start();
	}

	/** 在后台线程请求服务器，回到主线程报告结果：成功时Bundle带有应答的data **/
	private void call(Context context, final String url, final Map<String, String> params, final ServiceListener listener) {
		final ApiClient api = ApiClient.getInstance(context.getApplicationContext(), appId, appKey);
		// Created on the calling thread but bound to the main looper, so listener callbacks run on
		// the UI thread whichever thread called.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				JsonResponse response = null;
				try {
					response = api.requestObject(url, params);
				} catch (JSONException e) {
					// 应答无法解析，按无应答处理
				}
				// Copied to a final local so the posted Runnable can capture it.
				final JsonResponse result = response;
				mainHandler.post(new Runnable() {
					public void run() {
						if (result == null) {
							// Null covers both no reply and an unparsable one.
							listener.onError(new Error("网络连接失败"));
						} else if (result.code != 0) {
							listener.onVellalinError(new VellalinError(result.code, result.msg));
						} else {
							Bundle values = new Bundle();
							// Each data value is copied as a string through optString, so numbers
							// and nested objects arrive in string form; for example, {"order":5}
							// gives order="5".
							for (Iterator<String> keys = result.data.keys(); keys.hasNext();) {
								String key = keys.next();
								values.putString(key, result.data.optString(key));
							}
							listener.onComplete(values);
						}
					}
				});
			}
		}.start();
	}
}
