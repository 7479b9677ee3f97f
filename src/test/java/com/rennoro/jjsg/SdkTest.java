/*
 * Robolectric tests of the SDK calls the game makes through the bridge: init, pay, logout, server
 * selection, and ApiClient's choice of host. Each test checks what Service recorded or answered.
 */
package com.rennoro.jjsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.vellalin.activity.MGInitActivity;
import com.vellalin.activity.MGLoginActivity;
import com.vellalin.api.ApiClient;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.PaymentListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import standin.Service;

public class SdkTest extends GameHarness {

	/**
	 * Saves mid 10000, user tom, game id 1 and a sig as if a login had taken place. The pay and
	 * select-server tests expect these values to reach Service.
	 */
	private void loggedIn() {
		Util.saveValueToSharedPreferencesSave("mg_prefix_mid", "10000", game);
		Util.saveValueToSharedPreferencesSave("mg_prefix_username", "tom", game);
		Util.saveValueToSharedPreferencesSave("mg_prefix_gameid", "1", game);
		Util.saveValueToSharedPreferencesSave("mg_prefix_sig", "0A1B", game);
	}

	@Test
	public void initStartsSplashWhichCallsBackTheGame() throws Exception {
		call("initKudong");
		Intent intent = nextIntent();
		assertEquals(MGInitActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PayConfig.appid, intent.getStringExtra("app_id"));
		assertEquals(PayConfig.appkey, intent.getStringExtra("app_key"));
		// The extra must be present and false, because the default of true would make a missing
		// extra fail this check.
		assertFalse(intent.getBooleanExtra("orientation_landscape", true));
		// The callback must be an inner or anonymous class of JjsgGame, whose binary name starts
		// with "JjsgGame$".
		assertTrue(MGInitActivity.callbackListener.getClass().getName().startsWith(JjsgGame.class.getName() + "$"));
		// no version offered: the splash calls back and finishes
		Activity splash = launch(intent);
		assertTrue(waitFor(splash::isFinishing));
	}

	@Test
	public void payUnpaidThenPaid() throws Exception {
		loggedIn();
		call("payKudong", 3, 6, "cp-77", "关羽");
		assertTrue(waitFor(() -> Service.orders.size() == 1));
		Map<String, String> order = Service.orders.get(0);
		// payKudong(3, 6, "cp-77", "关羽") is expected to post the saved uid, usn and gid, then sid
		// 3, the eif, the nickname, fixedmoney 1 and paymoney 6.
		assertEquals("10000|tom|1|3|cp-77|关羽|1|6", String.join("|", order.get("uid"), order.get("usn"), order.get("gid"), order.get("sid"),
				order.get("eif"), order.get("nickname"), order.get("fixedmoney"), order.get("paymoney")));

		final List<Object> results = new ArrayList<Object>();
		PaymentListener listener = new PaymentListener() {
			public void onComplete(Bundle values) {
				results.add(values.getString("order_id"));
			}

			public void onVellalinError(VellalinError e) {
				results.add(e.code + " " + e.getMessage());
			}

			public void onError(Error e) {
				results.add(e);
			}
		};
		PaymentTO payment = new PaymentTO();
		payment.eif = "cp-78";
		MGBaseAbstract sdk = MGBaseAbstract.getInstance(Vellalin.class, game, PayConfig.appid, PayConfig.appkey);
		sdk.mgPayment(game, payment, listener);
		assertTrue(waitFor(() -> results.size() == 1));
		// The first mgPayment finds cp-78 unpaid, so onVellalinError receives code 3. After
		// markPaid, the same eif succeeds with order-3, because Service has then recorded three
		// orders: cp-77, then cp-78 twice.
		Service.markPaid("cp-78");
		sdk.mgPayment(game, payment, listener);
		assertTrue(waitFor(() -> results.size() == 2));
		assertEquals("[3 订单未支付, order-3]", results.toString());
	}

	@Test
	public void logoutForgetsTheLogin() throws Exception {
		loggedIn();
		call("logoutKudong");
		// Logout must reach Service with mid 10000 and clear both the saved mid and the sig, so
		// the next loginKudong opens the login form.
		assertTrue(waitFor(() -> Service.logouts.contains("10000")));
		assertEquals("", Util.getValueFromSharedPreferencesSave("mg_prefix_mid", game));
		assertEquals("", Util.getValueFromSharedPreferencesSave("mg_prefix_sig", game));
		call("loginKudong");
		assertEquals(MGLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void selectServerSendsMidAndSid() throws Exception {
		loggedIn();
		call("userSelectServer", 7);
		// userSelectServer(7) is expected to post the saved mid 10000 with sid 7.
		assertTrue(waitFor(() -> "7".equals(Service.serverOfMid.get("10000"))));
	}

	@Test
	public void apiClientPicksHostAndSurvivesNoService() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		new ApiClient(game, PayConfig.appid, PayConfig.appkey).sendAsync("/cpsid", params);
		// With the default resources, ApiClient is expected to use the https live host.
		assertEquals("https://live.service.example:8080", Service.lastHost);
		final Resources resources = game.getResources();
		// A wrapper whose resources answer every getString with "1" makes ApiClient pick the http
		// staging host instead.
		ContextWrapper debug = new ContextWrapper(game) {
			@Override
			public Resources getResources() {
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public String getString(int id) {
						return "1";
					}
				};
			}
		};
		new ApiClient(debug, PayConfig.appid, PayConfig.appkey).sendAsync("/cpsid", params);
		assertEquals("http://staging.service.example:8080", Service.lastHost);

		// Binding port 0 and then closing the socket leaves a port with nothing listening.
		// Pointing the https proxy at it makes the request fail, and requestObject must return
		// null rather than throw. Service.start() in the next test's setup resets this port.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		assertNull(new ApiClient(game, PayConfig.appid, PayConfig.appkey).requestObject("/login", params));
	}
}
