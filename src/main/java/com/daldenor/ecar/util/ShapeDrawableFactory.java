/*
 * Builds filled, optionally stroked or dashed, rounded GradientDrawables from one lazily created
 * shared instance, and converts dp to pixels using the system display density captured once.
 */
package com.daldenor.ecar.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeDrawableFactory {
	private float density;

	private static ShapeDrawableFactory shared;

	private ShapeDrawableFactory() {
		// Density comes from the system Resources, so it is read once and not updated if the
		// display configuration changes later.
		this.density = Resources.getSystem().getDisplayMetrics().density;
	}

	public static ShapeDrawableFactory getInstance() {
		if (shared == null) {
			shared = new ShapeDrawableFactory();
		}

		return shared;
	}

	public Drawable createRoundedDrawable(int color, float cornerRadius) {
		// Stroke width is 0 and the stroke uses the fill color, so no separate outline shows;
		// radius and stroke width are in pixels, and dpToPx can convert them from dp.
		return createDrawable(color, 0, color, cornerRadius, 0, 0);
	}

	public Drawable createStrokedDrawable(int color, int strokeWidth,
			int strokeColor, float cornerRadius) {
		return createDrawable(color, strokeWidth, strokeColor, cornerRadius, 0,
				0);
	}

	public Drawable createDrawable(int color, int strokeWidth, int strokeColor,
			float cornerRadius, float dashWidth, float dashGap) {
		GradientDrawable drawable = buildGradient(color, strokeWidth,
				strokeColor, dashWidth, dashGap);
		drawable.setCornerRadius(cornerRadius);

		return drawable;
	}

	private GradientDrawable buildGradient(int color, int strokeWidth,
			int strokeColor, float dashWidth, float dashGap) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// A dashWidth of 0 gives a solid stroke; a positive value with a dashGap gives a dashed
		// one.
		drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
		return drawable;
	}

	public float dpToPx(float dp) {
		// Rounds to the nearest whole pixel but returns a float, e.g. density 1.5 × 3 dp = 4.5,
		// which rounds to 5.0.
		return Math.round(density * dp);
	}
}
