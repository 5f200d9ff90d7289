// Part of the Fresco stand-in (not the maker's library), under the obfuscated name the code uses
// for image info: the size in pixels of the image a controller showed.
package bd;

public class f_2 {

	public final int width;
	public final int height;

	public f_2(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
