// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for the drawee controller. Given a hierarchy, it loads its image on the main looper, as the
// library hands results to the UI thread: a drawable resource (res:///id) is shown as it is; a
// local file goes through the image pipeline (ba.c_2) and is shown, and the listener hears
// a(id, info, null); anything else (a web address, an unreadable file) leaves the placeholder,
// and the listener hears a(id, error).
package an;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.io.IOException;

public class a_2 implements DraweeController {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static int count;

	private final String id = "controller_" + (++count);
	private final Uri uri;
	private final ResizeOptions resizeOptions;
	@SuppressWarnings("rawtypes")
	private final h_2 listener;
	private GenericDraweeHierarchy hierarchy;

	@SuppressWarnings("rawtypes")
	public a_2(Uri uri, ResizeOptions resizeOptions, h_2 listener) {
		this.uri = uri;
		this.resizeOptions = resizeOptions;
		this.listener = listener;
	}

	/** Whether this controller loads the same image for the same listener. */
	@SuppressWarnings("rawtypes")
	public boolean loads(Uri otherUri, ResizeOptions otherResize, h_2 otherListener) {
		return uri != null && uri.equals(otherUri) && listener == otherListener
				&& (resizeOptions == null ? otherResize == null : otherResize != null
						&& resizeOptions.width == otherResize.width
						&& resizeOptions.height == otherResize.height);
	}

	/** Attaches this controller to a hierarchy (null detaches it) and starts loading. */
	public void setHierarchy(final GenericDraweeHierarchy target) {
		hierarchy = target;
		if (target == null) {
			return;
		}
		target.setFailure();
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (hierarchy == target) {
					load(target);
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void load(GenericDraweeHierarchy target) {
		if (uri != null && "res".equals(uri.getScheme())) {
			try {
				target.setImageResource(Integer.parseInt(uri.getLastPathSegment()));
			} catch (NumberFormatException e) {
				target.setFailure();
			}
			return;
		}
		try {
			Bitmap bitmap = ba.c_2.get().fetchDecodedImage(uri, resizeOptions);
			target.setImage(bitmap);
			if (listener != null) {
				listener.a(id, new bd.f_2(bitmap.getWidth(), bitmap.getHeight()), null);
			}
		} catch (IOException e) {
			target.setFailure();
			if (listener != null) {
				listener.a(id, e);
			}
		}
	}
}
