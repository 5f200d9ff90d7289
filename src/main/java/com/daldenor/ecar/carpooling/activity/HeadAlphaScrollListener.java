/*
 * Fades the head layout out and the menu layout in while the scroll offset is within the head's
 * height.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.common.view.ListenableScrollView;
import com.daldenor.ecar.common.view.OnScrollChangedListener;

class HeadAlphaScrollListener implements OnScrollChangedListener {
	final MainActivity activity;

	HeadAlphaScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ListenableScrollView scrollView, int x, int y, int oldX, int oldY) {
		// headHeight is measured from rlt_head on the first scroll event rather than earlier, and
		// is then cached in the activity.
		if (activity.headHeight == 0) {
			activity.headHeight = activity.rlt_head.getHeight();
		}
		if (y <= activity.headHeight) {
			// For example, with headHeight 200 and y 50, alpha is 0.75, so the head is 75% opaque
			// and the menu 25%. At y 200 the head is fully transparent. Past that point only the
			// menu is set, and the head keeps its last alpha.
			float alpha = (float) (activity.headHeight - y) / activity.headHeight;
			activity.rlt_head.setAlpha(alpha);
			activity.rlt_menu.setAlpha(1 - alpha);
		} else {
			activity.rlt_menu.setAlpha(1f);
		}
	}
}
