/*
 * A title bar that inflates a layout holding a title text view and a toggle text view, and exposes
 * both as public fields for callers to fill.
 */
package com.daldenor.ecar.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;

public class TitleBarWithToggle extends RelativeLayout {

    /**
     * Assigned by each constructor after inflation.
     */
    public TextView titleView;
    public TextView toggleView;

    public TitleBarWithToggle(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        setupViewsWithText(context, attrs);
    }

    public TitleBarWithToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewsWithText(context, attrs);
    }
    public TitleBarWithToggle(Context context) {
        super(context);
        setupViews(context);
    }

    /**
     * Used by both attribute constructors. attrs is not read, and the toggle label is fixed in
     * code, whereas the context-only constructor keeps the layout's own toggle text.
     */
    private void setupViewsWithText(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_title_with_toggle, this);

        titleView = (TextView) findViewById(R.id.title_bar_title);
        toggleView = (TextView) findViewById(R.id.title_bar_toggle);
        toggleView.setText("安全出行");
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_title_with_toggle, this);

        titleView = (TextView) findViewById(R.id.title_bar_title);
        toggleView = (TextView) findViewById(R.id.title_bar_toggle);
    }

}
