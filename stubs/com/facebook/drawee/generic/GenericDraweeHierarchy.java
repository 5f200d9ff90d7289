// Part of the Fresco stand-in (not the maker's library): what a drawee view shows: the loaded image
// (cropped to fill, cut to a circle with its border if the rounding says so), else the image
// resource it was given, else its placeholder resource, else a plain grey placeholder.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

	private static final int PLAIN_PLACEHOLDER = 0xffdddddd;

	private final Resources resources;
	private ImageView view;
	private RoundingParams roundingParams;
	private int placeholderRes;
	private Bitmap image;
	private int imageRes;

	public GenericDraweeHierarchy(Resources resources) {
		this.resources = resources;
	}

	/** Shows this hierarchy in the given view from now on. */
	public void attachTo(ImageView view) {
		this.view = view;
		show();
	}

	/**
	 * The scale type is ignored and every image is centre-cropped; real Fresco applies the given
	 * type, e.g. FOCUS_CROP's focus point.
	 */
	public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
		show();
	}

	public void setRoundingParams(RoundingParams roundingParams) {
		this.roundingParams = roundingParams;
		show();
	}

	/** Placeholder image resource, shown while no image is loaded. */
	public void setPlaceholderImage(int resourceId) {
		placeholderRes = resourceId;
		show();
	}

	/** Shows a loaded image. */
	public void setImage(Bitmap bitmap) {
		image = bitmap;
		imageRes = 0;
		show();
	}

	/** Shows an image resource. */
	public void setImageResource(int resourceId) {
		image = null;
		imageRes = resourceId;
		show();
	}

	/** Drops the image: the placeholder shows again. */
	public void setFailure() {
		image = null;
		imageRes = 0;
		show();
	}

	private void show() {
		if (view == null) {
			return;
		}
		Drawable drawable;
		if (image != null) {
			drawable = new BitmapDrawable(resources, roundingParams != null
					&& roundingParams.roundAsCircle ? circle(image) : image);
		} else if (imageRes != 0) {
			drawable = resources.getDrawable(imageRes, null);
		} else if (placeholderRes != 0) {
			drawable = resources.getDrawable(placeholderRes, null);
		} else {
			drawable = new ColorDrawable(PLAIN_PLACEHOLDER);
		}
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageDrawable(drawable);
	}

	private Bitmap circle(Bitmap source) {
		int size = Math.max(1, Math.min(source.getWidth(), source.getHeight()));
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix shift = new android.graphics.Matrix();
		shift.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
		shader.setLocalMatrix(shift);
		paint.setShader(shader);
		float radius = size / 2f;
		canvas.drawCircle(radius, radius, radius, paint);
		if (roundingParams.borderWidth > 0) {
			Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
			border.setStyle(Paint.Style.STROKE);
			border.setColor(roundingParams.borderColor);
			border.setStrokeWidth(roundingParams.borderWidth);
			canvas.drawCircle(radius, radius, radius - roundingParams.borderWidth / 2, border);
		}
		return out;
	}
}
