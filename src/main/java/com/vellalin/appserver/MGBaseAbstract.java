/*
 * Base for the SDK entry point: a lazily created process-wide singleton that holds appId and
 * appKey, with abstract init, login, payment, logout and sid-report operations.
 */
package com.vellalin.appserver;

import android.app.Activity;
import android.content.Context;

import com.vellalin.common.PaymentTO;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;

public abstract class MGBaseAbstract {

	private static MGBaseAbstract instance;
	protected String appId;
	protected String appKey;

	/** 首次调用时创建指定的实现类，并保存appId和appKey **/
	public static synchronized MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> cls, Context context, String appId, String appKey) {
		// Only the first call's class, appId and appKey take effect; later calls return the same
		// instance and ignore their arguments, including the context.
		if (instance == null) {
			try {
				instance = cls.newInstance();
			} catch (Exception e) {
				// Instantiation needs an accessible no-argument constructor, and any failure is
				// rethrown with the class name as the message.
				throw new IllegalArgumentException(cls.getName(), e);
			}
			instance.appId = appId;
			instance.appKey = appKey;
		}
		return instance;
	}

	public abstract void mgInit(Activity activity, boolean landscape, MGCallbackListener listener);

	public abstract void mgLogin(Context context, DialogListener listener);

	public abstract void mgPayment(Context context, PaymentTO payment, PaymentListener listener);

	public abstract void mgLogout(Context context, ServiceListener listener);

	public abstract void mgSendCpSid(Context context, String mid, String sid);
}
