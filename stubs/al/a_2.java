// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for the Fresco entry point: a() hands out a controller builder, a_4() the image pipeline.
package al;

public class a_2 {

	private a_2() {
	}

	public static c_2 a() {
		return new c_2();
	}

	public static ba.c_2 a_4() {
		return ba.c_2.get();
	}
}
