// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for a controller listener: told when an image is shown (a(id, info, animatable)), when a part of
// it is (a(id, info)), or when loading failed (a(id, error)).
package an;

import android.graphics.drawable.Animatable;

public interface h_2<INFO> {

	void a(String id, INFO info, Animatable animatable);

	void a(String id, INFO info);

	void a(String id, Throwable throwable);
}
