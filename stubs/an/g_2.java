// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for the base controller listener: hears every event and does nothing with it; subclasses
// override what they need.
package an;

import android.graphics.drawable.Animatable;

public class g_2<INFO> implements h_2<INFO> {

	@Override
	public void a(String id, INFO info, Animatable animatable) {
	}

	@Override
	public void a(String id, INFO info) {
	}

	@Override
	public void a(String id, Throwable throwable) {
	}
}
