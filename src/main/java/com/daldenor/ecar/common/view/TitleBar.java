package com.daldenor.ecar.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenor.ecar.R;

/**
 * Title bar inflated from title_bar: a left button, a centred title and a right button, set from
 * the XML attributes of styleable TitleBar. Screens of several versions name the same views
 * differently, so the left button is also backButton, back, leftButton and leftBtn, and the right
 * one is also rightButton, saveButton and editLayout. Screens dispatch clicks by view id, so the
 * ids the buttons take come from tbLeftId and tbRightId (back_button and edit_layout by default).
 */
public class TitleBar extends RelativeLayout {

    public TextView titleText;
    public TextView leftButton;
    public TextView backButton;
    public TextView back;
    public TextView leftBtn;
    public TextView rightButton;
    public TextView saveButton;
    public TextView editLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        // A background from the XML is kept; the default applies only when there is none.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_background);
        }
        titleText = (TextView) findViewById(R.id.title_bar_center);
        leftButton = (TextView) findViewById(R.id.back_button);
        rightButton = (TextView) findViewById(R.id.edit_layout);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText.setText(a.getString(R.styleable.TitleBar_tbTitle));
        // The left text is replaced only when tbLeftText is given. The right text is always set,
        // so a missing tbRightText clears it.
        if (a.hasValue(R.styleable.TitleBar_tbLeftText)) {
            leftButton.setText(a.getString(R.styleable.TitleBar_tbLeftText));
        }
        // The left icon defaults to title_bar_back; the right one defaults to none.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(
                a.getResourceId(R.styleable.TitleBar_tbLeftImage, R.drawable.title_bar_back), 0, 0, 0);
        rightButton.setText(a.getString(R.styleable.TitleBar_tbRightText));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, a.getResourceId(R.styleable.TitleBar_tbRightImage, 0), 0);
        leftButton.setVisibility(a.getBoolean(R.styleable.TitleBar_tbLeftVisible, true) ? VISIBLE : GONE);
        rightButton.setVisibility(a.getBoolean(R.styleable.TitleBar_tbRightVisible, true) ? VISIBLE : GONE);
        // The ids change after the lookups above. Once changed, findViewById with back_button or
        // edit_layout no longer finds these buttons.
        leftButton.setId(a.getResourceId(R.styleable.TitleBar_tbLeftId, leftButton.getId()));
        rightButton.setId(a.getResourceId(R.styleable.TitleBar_tbRightId, rightButton.getId()));
        a.recycle();

        // All aliases point to the same two views. Reassigning one field does not change the
        // others.
        backButton = leftButton;
        back = leftButton;
        leftBtn = leftButton;
        saveButton = rightButton;
        editLayout = rightButton;
    }

    /**
     * Turns the right button into the "编辑" (edit) button.
     */
    public void initEditStyle() {
        rightButton.setText("编辑");
        // Drops any right icon so only the text shows, and makes the button visible even when
        // tbRightVisible was false.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        rightButton.setVisibility(View.VISIBLE);
    }

    public TextView getLeftTextView() {
        return leftButton;
    }

    public TextView getRightTextView() {
        return rightButton;
    }
}
