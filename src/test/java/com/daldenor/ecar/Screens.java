package com.daldenor.ecar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app under Robolectric as a user would: starts the screens the app asks for, runs the
 * main looper, reads what a screen shows.
 */
public final class Screens {
	/** The screen in front, once started here. */
	private static ActivityController<? extends Activity> top;

	private Screens() {
	}

	/**
	 * Starts an activity as the system would for this intent: the screen in front pauses, the new
	 * one resumes, then the one under it stops (and is destroyed if it finished).
	 */
	public static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// The order follows the system: the old screen pauses, the new one is created and
			// resumed, then the old one stops.
			ActivityController<? extends Activity> below = top;
			if (below != null)
				below.pause();
			top = Robolectric.buildActivity(cls, intent).setup();
			if (below != null) {
				below.stop();
				// Only a finishing screen is destroyed. The others stay below, as on the back
				// stack.
				if (below.get().isFinishing())
					below.destroy();
			}
			return top.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts an activity of the app by class, as its launcher or a notification would. */
	public static Activity start(Class<? extends Activity> cls) {
		Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
		return start(intent);
	}

	/** The next screen the app asked for (null if none), started. */
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Runs the main looper for the given time, with the app's worker threads. */
	public static void idle(long millis) {
		// At least 300 ms of wall time passes, even for idle(0), so worker threads get to post
		// their results.
		long end = System.currentTimeMillis() + Math.max(millis, 300);
		do {
			// The virtual clock moves at most 100 ms per pass, so timers fire between real sleeps.
			// idle(250) moves 100, 100, 50, then 0 ms passes until 300 ms of wall time is up.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(millis, 100)));
			millis -= Math.min(millis, 100);
			try {
				// The real sleep gives background threads time to run. idle() below drains what
				// they posted.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (millis > 0 || System.currentTimeMillis() < end);
	}

	/** Gives the network provider a fix, as the device's location would. */
	public static void fix(double lat, double lng) {
		// "location" is Context.LOCATION_SERVICE.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).simulateLocation(location);
	}

	/** The texts of the visible text views of a screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A screen that is not visible hides its whole subtree, so none of its texts are
		// collected.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty texts are left out.
			if (text != null && text.length() > 0)
				out.add(text.toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), out);
		}
	}

	/** Draws the screen into a PNG file. */
	public static void png(Activity activity, File file) throws IOException {
		View view = activity.getWindow().getDecorView();
		// A window never laid out has zero size, so 480 by 800 is used instead.
		int w = view.getWidth() > 0 ? view.getWidth() : 480;
		int h = view.getHeight() > 0 ? view.getHeight() : 800;
		// Measure and layout come before draw, or the views would draw at their old or zero size.
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Forgets the database that an earlier test's app opened, as a new process would: the
	 * database helper is a process-wide singleton, and Robolectric makes a new app for each test.
	 */
	public static void newProcess() throws Exception {
		// The last test's controller is dropped, so a test's first start pauses nothing.
		top = null;
		Field instance = db.AppDatabaseHelper.class.getDeclaredField("instance");
		// The field is private, so reflection clears it.
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
