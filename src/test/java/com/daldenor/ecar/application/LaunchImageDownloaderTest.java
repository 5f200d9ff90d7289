/*
 * Checks that the app's start reads the launch-image entries from the preferences, downloads the
 * named image into the cache and records it in the launch-image store, and that the welcome screen
 * then shows it in place of the logo. The test writes the preferences first and reruns the
 * application's onCreate so that the download starts from them. It then polls the store until an
 * active entry appears, and only after that opens the launcher activity.
 */
package com.daldenor.ecar.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.util.ParameterStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;
import db.LaunchImageStore;
import entity.LaunchImage;

/** Job 2: the launch image that the stored preferences name is fetched at the app's start and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchImageDownloaderTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final SysApplication app = (SysApplication) RuntimeEnvironment.getApplication();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
	}

	@Test
	public void appStartFetchesTheNamedImageAndWelcomeShowsIt() throws Exception {
		// The window runs from 60 before now to 3600 after it, in the units getCurrentTime
		// returns, so the image is active at now.
		long now = ParameterStore.getCurrentTime(app);
		app.getSharedPreferences("preferences_test", 0).edit()
				.putString("launchImgVersion", "spring")
				.putString("launchImgUrl", backend.url() + "/static/launch/launch.png")
				.putString("lauchStartTime", "" + (now - 60))
				.putString("lauchEndTime", "" + (now + 3600)).commit();
		app.onCreate();

		LaunchImageStore store = new LaunchImageStore(app);
		LaunchImage image = null;
		// The download runs apart from the test thread, so the store is polled every 100 ms for up
		// to 300 tries, about 30 s, before the assertion gives up.
		for (int i = 0; i < 300 && image == null; i++) {
			Thread.sleep(100);
			image = store.findActive(now);
		}
		assertNotNull(image);
		assertTrue(new File(app.getCacheDir(), "lauch/spring").length() > 0);

		Screens.start(FirstActivity.class);
		Activity welcome = Screens.next();
		ImageView splash = (ImageView) welcome.findViewById(R.id.splash_image);
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertNotNull(splash.getDrawable());
		assertEquals(View.GONE, welcome.findViewById(R.id.logo_image).getVisibility());
	}
}
