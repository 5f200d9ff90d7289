/*
 * RelativeLayout subclass adding no behavior; only the three-argument constructor exists, and it
 * passes everything to RelativeLayout.
 */
package com.daldenor.ecar.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
}
