// Part of the Fresco stand-in (not the maker's library): the drawee controller that a controller
// builder makes. Given a hierarchy, it loads its image on the main looper, as the library hands
// results to the UI thread: a drawable resource (res:///id) is shown as it is; a local file goes
// through the image pipeline (ImagePipeline) and is shown, and the listener hears
// onFinalImageSet(id, info, null); anything else (a web address, an unreadable file) leaves the
// placeholder, and the listener hears onFailure(id, error).
package com.facebook.drawee.controller;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.IOException;

public class AbstractDraweeController implements DraweeController {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static int count;

	private final String id = "controller_" + (++count);
	private final Uri uri;
	private final ResizeOptions resizeOptions;
	@SuppressWarnings("rawtypes")
	private final ControllerListener listener;
	private GenericDraweeHierarchy hierarchy;

	@SuppressWarnings("rawtypes")
	public AbstractDraweeController(Uri uri, ResizeOptions resizeOptions, ControllerListener listener) {
		this.uri = uri;
		this.resizeOptions = resizeOptions;
		this.listener = listener;
	}

	/** Whether this controller loads the same image for the same listener. */
	@SuppressWarnings("rawtypes")
	public boolean loads(Uri otherUri, ResizeOptions otherResize, ControllerListener otherListener) {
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
			// Decodes on the main looper here; real Fresco decodes on background threads and only
			// posts results to the UI thread.
			Bitmap bitmap = ImagePipeline.get().fetchDecodedImage(uri, resizeOptions);
			target.setImage(bitmap);
			if (listener != null) {
				// onIntermediateImageSet is never called here.
				listener.onFinalImageSet(id, new ImageInfo(bitmap.getWidth(), bitmap.getHeight()), null);
			}
		} catch (IOException e) {
			target.setFailure();
			if (listener != null) {
				listener.onFailure(id, e);
			}
		}
	}
}
