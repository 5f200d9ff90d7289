/*
 * RelativeLayout subclass adding no behavior; its one constructor passes context, attributes and
 * default style straight to RelativeLayout.
 */
package com.daldenor.ecar.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
