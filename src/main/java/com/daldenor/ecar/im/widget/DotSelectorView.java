/*
 * Shows a centered row of equally sized round dots, one painted in the selected color to mark a
 * current position. initView sets the dot size, padding, both colors and an empty list. addDots
 * must run before setSelection, because setSelection only recolors the dots already held in
 * dotViews, the list that mirrors the child views.
 */
package com.daldenor.ecar.im.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldenor.ecar.R;
import com.daldenor.ecar.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class DotSelectorView extends LinearLayout {

	private List<DotView> dotViews;
	private int dotSize;
	private int selectedColor;
	private int unselectedColor;

	public DotSelectorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public DotSelectorView(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView();
	}

	public DotSelectorView(Context context) {
		super(context);
		initView();
	}

	public DotSelectorView(Context context, int dotSize) {
		super(context);
		initView();
	}

	private void initView() {
		// The same pixel value, 10dp converted for this screen, is each dot's width and height,
		// the top and bottom padding, and the gap after each dot.
		dotSize = DeviceUtil.dipToPx(10.0F, getResources());
		setGravity(Gravity.CENTER);
		setPadding(0, dotSize, 0, dotSize);
		Resources res = getResources();
		selectedColor = res.getColor(2131296282);
		unselectedColor = res.getColor(R.color.grey5);
		dotViews = new ArrayList<DotView>();
	}

	/**
	 * Each call appends num more dots, so calling twice doubles the row. A num of zero or less
	 * adds nothing and just recolors the first existing dot.
	 */
	public void addDots(int num) {
        for (int i = 0; i < num; i++) {
            DotView dotView = new DotView(getContext());
			dotView.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
			LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
			layoutParams.setMargins(0, 0, dotSize, 0);
			dotView.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
			// Only this last LinearLayout.LayoutParams is kept, so its right margin of one dot
			// size is what spaces the dots apart.
			dotView.setLayoutParams(layoutParams);
            dotViews.add(dotView);
			addView(dotView);
		}
		if (dotViews.size() > 0) {
            DotView dotView = dotViews.get(0);
			dotView.setDotColor(selectedColor);
		}
	}

	/**
	 * Every dot is repainted: the one at selectedIndex gets selectedColor and the rest get
	 * unselectedColor, so an index outside 0..size-1 leaves no dot selected.
	 */
	public void setSelection(int selectedIndex) {
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == selectedIndex) {
                DotView dotView = dotViews.get(i);
				dotView.setDotColor(selectedColor);
            }
            else {
                DotView dotView = dotViews.get(i);
				dotView.setDotColor(unselectedColor);
			}
		}
	}
}
