package com.daldenor.ecar;

import android.app.Activity;

import com.daldenor.ecar.common.activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;

/**
 * Starts the program as a tap on its icon would (README: the start command): the backend stand-in
 * on a loopback port, the app's Application from the manifest, the launcher activity, then the
 * screens it opens through the welcome screen's 2 s. Prints the screen in front and its texts, and
 * draws it to target/start.png. Run by name only; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// This test has no StandIns rule, so the backend is started here and stopped at the end.
		Backend backend = Backend.start();
		System.out.println("backend stand-in at " + backend.url());
		// The fix is given before launch, so screens that ask for location get one.
		Screens.fix(23.1322, 113.3270);
		Activity screen = Screens.start(FirstActivity.class);
		// Follows every screen the app asks for until none is left. 2.5 s per screen outlasts the
		// welcome screen's 2 s.
		for (Activity next = Screens.next(); next != null; next = Screens.next()) {
			screen = next;
			Screens.idle(2500);
		}
		System.out.println("foreground activity: " + screen.getClass().getName());
		for (String text : Screens.texts(screen))
			System.out.println("  text: " + text);
		File png = new File("target/start.png");
		Screens.png(screen, png);
		System.out.println("screen drawn to " + png.getAbsolutePath());
		Backend.stop();
	}
}
