// Part of the AMap map stand-in (not the maker's SDK): a marker image, either a drawable resource
// (drawn when first needed) or a bitmap drawn from a view.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

	private final int resourceId;
	private Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The image, drawing the resource with the given resources the first time. */
	public Bitmap getBitmap(Resources resources) {
		if (bitmap == null) {
			Drawable drawable = resources.getDrawable(resourceId, null);
			int width = Math.max(1, drawable.getIntrinsicWidth());
			int height = Math.max(1, drawable.getIntrinsicHeight());
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(new Canvas(bitmap));
		}
		return bitmap;
	}
}
