// Part of the Fresco stand-in (not the maker's library): an ImageView that shows the image its
// controller loads: local files (a file:// Uri or a plain path) and drawable resources (res:///id).
// Anything else, and while loading, shows the hierarchy's placeholder.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {

	private final GenericDraweeHierarchy hierarchy;
	private DraweeController controller;

	public SimpleDraweeView(Context context) {
		this(context, (AttributeSet) null);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		hierarchy = new GenericDraweeHierarchy(getResources());
		hierarchy.attachTo(this);
	}

	public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context);
		this.hierarchy = hierarchy;
		hierarchy.attachTo(this);
	}

	public GenericDraweeHierarchy getHierarchy() {
		return hierarchy;
	}

	@Override
	public void setImageURI(Uri uri) {
		// Always a new controller here; real Fresco passes the current one as old controller and
		// reuses it.
		setController(new AbstractDraweeController(uri, null, null));
	}

	public DraweeController getController() {
		return controller;
	}

	public void setController(DraweeController newController) {
		if (controller instanceof AbstractDraweeController && controller != newController) {
			((AbstractDraweeController) controller).setHierarchy(null);
		}
		controller = newController;
		if (newController instanceof AbstractDraweeController) {
			((AbstractDraweeController) newController).setHierarchy(hierarchy);
		}
	}
}
