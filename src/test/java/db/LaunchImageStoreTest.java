/*
 * Checks how LaunchImageStore chooses launch images. findNotDownloaded returns an image still to
 * fetch, and findActive returns only a downloaded one whose window holds the given time.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import entity.LaunchImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LaunchImageStoreTest {
	@Test
	public void activeImageIsADownloadedOneInsideItsWindow() {
		LaunchImageStore store = new LaunchImageStore(RuntimeEnvironment.getApplication());
		store.saveIfAbsent(new LaunchImage("v2", "http://img/2.png", "2000", "3000"));
		store.saveIfAbsent(new LaunchImage("v1", "http://img/1.png", "1000", "2000"));
		// v1 comes first even though v2 was saved first.
		assertEquals("v1", store.findNotDownloaded().getVersion());
		assertNull(store.findActive(1500));

		// Images are marked by URL. v1's window, 1000 to 2000, then holds 1500 but not its own
		// start 1000. 2500 falls in v2's window, and v2 is not downloaded.
		store.markDownloaded("http://img/1.png");
		assertEquals("v2", store.findNotDownloaded().getVersion());
		// The file name read back is the version, "v1".
		assertEquals("v1", store.findActive(1500).getFileName());
		assertNull(store.findActive(1000));
		assertNull(store.findActive(2500));
	}
}
