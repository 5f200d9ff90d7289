// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for an image request made from an address (a(uri)).
package bh;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

public class a_2 extends ImageRequest {

	private a_2(Uri uri) {
		super(uri, null);
	}

	public static a_2 a(String uri) {
		return new a_2(uri == null ? null : Uri.parse(uri));
	}
}
