// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for the pipeline controller builder: a(listener) sets the controller listener, a(uri) the image
// address; b() builds.
package al;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public class c_2 extends PipelineDraweeControllerBuilder {

	@SuppressWarnings("rawtypes")
	public c_2 a(an.h_2 controllerListener) {
		listener = controllerListener;
		return this;
	}

	public c_2 a(Uri imageUri) {
		uri = imageUri;
		resizeOptions = null;
		return this;
	}
}
