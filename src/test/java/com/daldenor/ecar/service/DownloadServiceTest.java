/*
 * Checks that DownloadService shrugs off a restart without an intent, then downloads from a raw
 * backend route and updates its notification until it reads "100%". The server's handler waits on
 * a latch, so the test can repost the notification as a copy before any progress arrives.
 */
package com.daldenor.ecar.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daldenor.ecar.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import backend.Backend;

/** The apk download service: its progress notification. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	@Rule
	public final StandIns standIns = new StandIns();

	@Test
	public void aStickyRestartIsHarmlessAndADownloadShowsItsProgress() throws Exception {
		CountDownLatch asked = new CountDownLatch(1);
		// The route ends in "/", so it also answers "/apk/ecar.apk". It declares and sends 20000
		// zero bytes, a known length to measure progress against. rawRoutes is static, so the
		// route holds for the server already running.
		Backend.rawRoute("/apk/", (b, exchange, body) -> {
			asked.await();
			exchange.sendResponseHeaders(200, 20000);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(new byte[20000]);
			}
		});
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		service.onStartCommand(null, 0, 1); // the system restarts the sticky service without an intent
		service.onStartCommand(new Intent().putExtra("url", Backend.current().url() + "/apk/ecar.apk"), 0, 2);
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// the system shows a copy of what was posted
		notifications.notify(0, shadowOf(notifications).getNotification(0).clone());
		// Only now may the server answer, so progress is posted after the copy has replaced the
		// original.
		asked.countDown();
		// The download runs on another thread, so the test polls every 20 ms for up to 10 s; the
		// assertion after the loop fails if "100%" never showed.
		for (long end = System.currentTimeMillis() + 10000; !"100%".equals(String.valueOf(shadowOf(shadowOf(notifications).getNotification(0)).getContentText())) && System.currentTimeMillis() < end; )
			Thread.sleep(20);
		assertEquals("100%", String.valueOf(shadowOf(shadowOf(notifications).getNotification(0)).getContentText()));
	}
}
