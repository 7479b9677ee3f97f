/*
 * Robolectric tests of the game activity's JNI bridge calls, made through GameNatives.callJava.
 * They check the views, dialogs and intents that follow each call and the natives sent back into
 * the game.
 */
package com.rennoro.jjsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameNatives;

public class GameTest extends GameHarness {

	@Test
	public void gameStartShowsGlViewAndWebContainer() throws Exception {
		// The content view must hold the GL view first and m_webLayout second. The helper's static
		// mActicity field, read by reflection, must point at this activity.
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(game.m_webLayout, content.getChildAt(1));
		Field activity = JjsgJniHelper.class.getDeclaredField("mActicity");
		activity.setAccessible(true);
		assertSame(game, activity.get(null));
	}

	@Test
	public void exitDialogCancelsOrExits() throws Exception {
		call("showTipDialog", "提示", "确定退出游戏吗?");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确定退出游戏吗?", shadowOf(dialog).getMessage().toString());
		// Cancelling must close the dialog without sending any native to the game.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(GameNatives.calls.isEmpty());

		call("showTipDialog", "提示", "确定退出游戏吗?");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Confirming closes the dialog and sends exactly one native, exitApp.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("[exitApp]", GameNatives.calls.toString());
	}

	@Test
	public void openUrlStartsViewIntent() throws Exception {
		// openURL is expected to start an ACTION_VIEW intent that carries the given address as its
		// data.
		call("openURL", "http://example.com/news");
		Intent intent = nextIntent();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/news", intent.getDataString());
	}

	@Test
	public void webViewIsPlacedLoadedAndRemoved() throws Exception {
		// The arguments 10, 20, 300 and 200 become the web view's left margin, top margin, width
		// and height inside m_webLayout.
		call("initWebView", 10, 20, 300, 200);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) game.m_webView.getLayoutParams();
		assertSame(game.m_webLayout, game.m_webView.getParent());
		assertEquals("10,20,300,200", params.leftMargin + "," + params.topMargin + "," + params.width + "," + params.height);
		call("showURL", "http://example.com/board");
		assertEquals("http://example.com/board", shadowOf(game.m_webView).getLastLoadedUrl());
		call("removeWebView");
		// After removeWebView the container must have no children left.
		assertEquals(0, game.m_webLayout.getChildCount());
	}
}
