package com.rennoro.jjsg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellalin.db.AccountCache;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameNatives;
import standin.Service;

/** Starts the service stand-in and JjsgGame as Android would; runs what the jobs wait for. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected JjsgGame game;

	@Before
	public void startGame() throws Exception {
		Service.start();
		GameNatives.calls.clear();
		AccountCache.release();
		game = Robolectric.buildActivity(JjsgGame.class).setup().get();
	}

	/** runs the main looper until the condition holds (background work included), 10 s at most */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	/** the game calls a JNI bridge method; the main looper then handles its message */
	protected static void call(String bridge, Object... args) throws Exception {
		GameNatives.callJava(bridge, args);
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the game calls a bridge method and the screen that it starts is launched */
	protected static <T extends Activity> T screenAfter(String bridge, Object... args) throws Exception {
		call(bridge, args);
		return launch(nextIntent());
	}

	protected static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** launches the activity that was started last, as Android would */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** the texts that a screen shows (an empty field by its hint) */
	protected static String screen(View view) {
		StringBuilder text = new StringBuilder();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			TextView textView = (TextView) view;
			text.append('[').append(textView.length() > 0 ? textView.getText() : textView.getHint()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(screen(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
