package com.rennoro.jjsg;

import android.app.Activity;

import org.junit.Test;

import standin.GameNatives;

/**
 * The start: JjsgGame as Android launches it, then the game's opening calls (initKudong, loginKudong)
 * through the JNI bridge; prints the screen reached and the natives the game received.
 * Run with: mvn -q test -Dtest=GameStart (not one of the tests).
 */
public class GameStart extends GameHarness {
	@Test
	public void start() throws Exception {
		System.out.println("started " + game.getClass().getSimpleName());
		Activity splash = screenAfter("initKudong");
		waitFor(splash::isFinishing);
		System.out.println(splash.getClass().getSimpleName() + (splash.isFinishing() ? " finished" : " still shown"));
		Activity screen = screenAfter("loginKudong");
		System.out.println("screen: " + screen.getClass().getSimpleName() + " " + screen(screen.getWindow().getDecorView()));
		System.out.println("natives received: " + GameNatives.calls);
	}
}
