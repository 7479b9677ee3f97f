/*
 * Robolectric tests of the init splash's version check and update dialog, the forced download and
 * install, the loading dialog and the no-network case. Versions are offered through
 * Service.offerVersion.
 */
package com.vellalin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.rennoro.jjsg.GameHarness;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Service;

public class UpdateTest extends GameHarness {

	private static AlertDialog updateDialog() throws InterruptedException {
		// The dialog appears only after the check's reply, so the test polls for it.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void optionalUpdateCanBeCancelled() throws Exception {
		// Offers version 1.1, not forced; the message is expected to read "V" plus the name, a
		// slash, then the note.
		Service.offerVersion(2, "1.1", "修复登录", false, "game", new byte[8]);
		MGInitActivity splash = screenAfter("initKudong");
		AlertDialog dialog = updateDialog();
		assertEquals("发现新版本:V1.1/修复登录", shadowOf(dialog).getMessage().toString());
		assertEquals("立即升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void forcedUpdateDownloadsAndInstalls() throws Exception {
		// A 50000-byte pattern of (byte) i, wrapping every 256 bytes, lets the downloaded file be
		// compared byte for byte.
		byte[] apk = new byte[50000];
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		Service.offerVersion(3, "2.0", "必须升级", true, "game", apk);
		MGInitActivity splash = screenAfter("initKudong");
		AlertDialog dialog = updateDialog();
		// A forced update hides the cancel button.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final Intent[] install = new Intent[1];
		// Polls until the install intent is started, keeping it in an array because the lambda
		// cannot assign a local variable.
		assertTrue(waitFor(() -> (install[0] = nextIntent()) != null));
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(install[0].getData().getPath())));
		// The progress dialog must reach 100 once every byte is written.
		assertEquals(100, splash.progressDialog.getProgress());
	}

	@Test
	public void loadingDialogShowsTitleAndBackHidesIt() throws Exception {
		MGLoginActivity form = screenAfter("loginKudong");
		form.showLoadingDialog("正在登录...");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("[正在登录...]", screen(dialog.getWindow().getDecorView()));
		// Both the down and the up event of Back are sent, and the dialog must be hidden
		// afterwards.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noNetworkStartsNoCheck() throws Exception {
		// Removing the active network makes Util.checkNet report offline.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MGInitActivity splash = screenAfter("initKudong");
		// The half-second wait plus idle gives a check time to run; none may reach Service, and
		// the splash must stay open.
		Thread.sleep(500);
		idle();
		assertNull(Service.lastHost);
		assertFalse(splash.isFinishing());
	}
}
