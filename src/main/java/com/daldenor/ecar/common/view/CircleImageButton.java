package com.daldenor.ecar.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;

/**
 * Round button with an icon above a label, inflated from circle_image_button. The screen sets the
 * icon, the label and the (round) background.
 */
public class CircleImageButton extends LinearLayout {

    /**
     * Public so screens set the icon and the label directly.
     */
    public ImageView icon;
    public TextView label;

    public CircleImageButton(Context context) {
        this(context, null);
    }

    public CircleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's children are inflated straight into this LinearLayout, so its vertical
        // orientation puts the icon over the label.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.circle_image_button, this);
        icon = (ImageView) findViewById(R.id.circle_image_button_icon);
        label = (TextView) findViewById(R.id.circle_image_button_label);
    }
}
