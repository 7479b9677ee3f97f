/*
 * Robolectric tests of the login screens that loginKudong shows: field checks, login and register
 * against Service, remembered accounts, the account popup and the logo's long press. Each outcome
 * is read from toasts, GameNatives.calls and the saved preferences.
 */
package com.vellalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rennoro.jjsg.GameHarness;
import com.vellalin.db.AccountCache;
import com.vellalin.utils.ResourceLookup;
import com.vellalin.utils.Util;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.GameNatives;
import standin.Service;

public class LoginTest extends GameHarness {

	/**
	 * Finds a view by its resource name, which ResourceLookup.getViewId turns into an id.
	 */
	private static View view(Activity activity, String name) {
		return activity.findViewById(ResourceLookup.getViewId(activity, name));
	}

	private static void assertToast(String text) throws InterruptedException {
		// Runs pending work until the latest toast equals the text, which also serves as the
		// failure message.
		assertTrue(text, waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}

	/** the login form that loginKudong shows, through 切换帐号 when it auto-logs in */
	private static MGLoginActivity form() throws Exception {
		Activity screen = screenAfter("loginKudong");
		// A remembered login shows MGLoginingActivity first; clicking mg_changeuser starts the
		// form, which is then launched.
		if (screen instanceof MGLoginingActivity) {
			view(screen, "mg_changeuser").performClick();
			screen = launch(nextIntent());
		}
		return (MGLoginActivity) screen;
	}

	private static void login(MGLoginActivity form, String account, String password) throws Exception {
		// Clearing the calls first means the wait below ends only on the native this login sends.
		GameNatives.calls.clear();
		form.accountInput.setText(account);
		form.pwdInput.setText(password);
		view(form, "mg_btn_login").performClick();
		assertTrue(waitFor(() -> !GameNatives.calls.isEmpty()));
	}

	@Test
	public void loginChecksFieldsThenAsksTheService() throws Exception {
		Service.register("tom", "secret");
		MGLoginActivity form = form();
		// Each case must be refused locally with its own toast: an empty account, an 11-character
		// account, an empty password, and a 17-character password.
		String[][] cases = { { "", "x", "请输入星云帐号" }, { "abcdefghijk", "x", "用户名长度为1-10位" }, { "tom", "", "请输入密码" },
				{ "tom", "12345678901234567", "密码长度为1-16位" } };
		for (String[] c : cases) {
			form.accountInput.setText(c[0]);
			form.pwdInput.setText(c[1]);
			view(form, "mg_btn_login").performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the four refused cases may send a request to Service.
		assertNull(Service.lastHost);

		login(form, "tom", "wrong");
		// A wrong password sends kudongLoginFail and keeps the form open. The right password sends
		// kudongLoginSuc with mid 10000, the first mid Service gives out, saves that mid and
		// finishes the form.
		assertToast("帐号或密码错误");
		assertEquals("[kudongLoginFail]", GameNatives.calls.toString());
		assertFalse(form.isFinishing());
		login(form, "tom", "secret");
		assertEquals("[kudongLoginSuc 10000]", GameNatives.calls.toString());
		assertEquals("10000", Util.getValueFromSharedPreferencesSave("mg_prefix_mid", form));
		assertTrue(form.isFinishing());
	}

	@Test
	public void registerLogsInOrRefusesTakenName() throws Exception {
		Service.register("bob", "pw");
		MGLoginActivity form = form();
		form.accountInput.setText("bob");
		form.pwdInput.setText("pw2");
		// Registering bob is refused because the name is taken. amy, with pw2 still in the field,
		// then gets the next mid, 10001, and is logged in.
		view(form, "mg_btn_register").performClick();
		assertToast("该帐号已被注册");
		form.accountInput.setText("amy");
		view(form, "mg_btn_register").performClick();
		assertTrue(waitFor(() -> !GameNatives.calls.isEmpty()));
		assertEquals("[kudongLoginSuc 10001]", GameNatives.calls.toString());
	}

	@Test
	public void rememberedLoginAutoLogsInAndChangeUserFillsTheForm() throws Exception {
		Service.register("tom", "secret");
		login(form(), "tom", "secret");
		GameNatives.calls.clear();
		MGLoginingActivity auto = screenAfter("loginKudong");
		assertEquals("tom", ((TextView) view(auto, "mg_logining_tv")).getText().toString());
		// idleFor moves the main looper's clock 2 s ahead, running messages posted with delays up
		// to that point, before the test waits for the native.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(waitFor(() -> !GameNatives.calls.isEmpty()));
		assertEquals("[kudongLoginSuc 10000]", GameNatives.calls.toString());

		// After an auto-login, changing the account fills the form with the remembered name and
		// password.
		MGLoginActivity form = form();
		assertEquals("tom", form.accountInput.getText().toString());
		assertEquals("secret", form.pwdInput.getText().toString());
	}

	@Test
	public void accountListPicksAndDeletes() throws Exception {
		Service.register("tom", "secret");
		Service.register("bob", "pw2");
		login(form(), "tom", "secret");
		login(form(), "bob", "pw2");
		MGLoginActivity form = form();
		view(form, "mg_account_pop_fold_unfold").performClick();
		assertTrue(form.popupVisible && form.accountPopup.isShowing());
		ListView list = (ListView) form.accountPopup.getContentView().findViewById(ResourceLookup.getViewId(form, "mg_listview"));
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 holds tom, so the list is expected to put bob, the later login, first.
		View tomRow = list.getAdapter().getView(1, null, list);
		list.performItemClick(tomRow, 1, list.getAdapter().getItemId(1));
		assertEquals("tom/secret", form.accountInput.getText() + "/" + form.pwdInput.getText());
		assertFalse(form.popupVisible || form.accountPopup.isShowing());

		view(form, "mg_account_pop_fold_unfold").performClick();
		// Deleting tom's row must remove it from both the list and the account cache, and empty
		// both fields, which still held tom's details.
		tomRow.findViewById(ResourceLookup.getViewId(form, "mg_adaper_item_delete")).performClick();
		idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, AccountCache.getInstance(form).getCursor().getCount());
		assertEquals("", form.accountInput.getText().toString() + form.pwdInput.getText());
	}

	@Test
	public void rememberOffSavesNoPassword() throws Exception {
		Service.register("tom", "secret");
		MGLoginActivity form = form();
		((CheckBox) view(form, "mg_user_login_checkbox")).setChecked(false);
		login(form, "tom", "secret");
		assertEquals("[kudongLoginSuc 10000]", GameNatives.calls.toString());
		// With remember unchecked, no sig is saved, so the next loginKudong shows the form instead
		// of auto-login.
		assertEquals("", Util.getValueFromSharedPreferencesSave("mg_prefix_sig", form));
		assertTrue(screenAfter("loginKudong") instanceof MGLoginActivity);
	}

	@Test
	public void logoLongPressShowsChannelAndServerMode() throws Exception {
		view(form(), "mg_logo").performLongClick();
		// The long press is expected to toast channel 10001 and the live server mode.
		assertEquals("渠道号:10001 服务器:正式", ShadowToast.getTextOfLatestToast());
	}
}
