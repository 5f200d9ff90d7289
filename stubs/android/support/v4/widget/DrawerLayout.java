// Stand-in for the support library's DrawerLayout (not in support-v4 r7). A plain drawer: the
// first child is the main content; a child laid out with a horizontal layout_gravity (start, left,
// end, right) is a drawer, hidden until openDrawer shows it over the content. A tap outside an
// open drawer closes it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (isDrawer(child)) {
				child.setVisibility(View.GONE);
			}
		}
	}

	private static boolean isDrawer(View child) {
		if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			return false;
		}
		int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
		if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
			return false;
		}
		int horizontal = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection())
				& Gravity.HORIZONTAL_GRAVITY_MASK;
		return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT;
	}

	public void openDrawer(View drawerView) {
		// Unlike the library's DrawerLayout, this stub neither checks that the view is a drawer
		// nor slides it in; the library throws IllegalArgumentException for a view that is not a
		// drawer.
		drawerView.setVisibility(View.VISIBLE);
		drawerView.bringToFront();
		requestLayout();
		invalidate();
	}

	public void closeDrawer(View drawerView) {
		drawerView.setVisibility(View.GONE);
	}

	public boolean isDrawerOpen(View drawerView) {
		return drawerView.getVisibility() == View.VISIBLE;
	}

	/** A touch that starts outside every open drawer closes them, as a tap on the scrim does. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			boolean closed = false;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isDrawer(child) && isDrawerOpen(child)
						&& !(event.getX() >= child.getLeft() && event.getX() < child.getRight()
						&& event.getY() >= child.getTop() && event.getY() < child.getBottom())) {
					closeDrawer(child);
					closed = true;
				}
			}
			if (closed) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes the gesture whose start closed a drawer, so the content under it is not tapped.
		return true;
	}
}
