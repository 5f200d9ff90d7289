/*
 * Builds pressed-state selectors through one lazily created shared instance. The same pressed
 * drawable or color is used for the pressed, selected and focused states, and a fallback is used
 * otherwise. It then applies the result as a view background or as a TextView text color.
 */
package com.daldenor.ecar.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

public class StateDrawableHelper {
    private static StateDrawableHelper shared;

    private StateDrawableHelper() {
    }

    /**
     * The instance is created on the first call and reused afterwards; it holds no state.
     */
    public static StateDrawableHelper getInstance() {
        if (shared == null) {
            shared = new StateDrawableHelper();
        }

        return shared;
    }

    public void setSelectorBackground(View view,
                                      Drawable drawableNormal, Drawable drawablePressed) {
        setBackground(view,
                createStateDrawable(drawableNormal, drawablePressed));
    }

    public void setTextColorSelector(TextView textView, int colorNormal,
                                     int colorPressed) {
        textView.setTextColor(createColorStateList(colorNormal, colorPressed));
    }

    @SuppressWarnings("deprecation")
    private void setBackground(View view, Drawable drawable) {
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public Drawable createStateDrawable(Drawable drawableNormal,
                                        Drawable drawablePressed) {
        StateListDrawable drawable = new StateListDrawable();

        // the default (empty) state must be added last, after the specific states
        drawable.addState(new int[]{android.R.attr.state_pressed},
                drawablePressed);
        drawable.addState(new int[]{android.R.attr.state_selected},
                drawablePressed);
        drawable.addState(new int[]{android.R.attr.state_focused},
                drawablePressed);
        drawable.addState(new int[]{}, drawableNormal);

        return drawable;
    }

    /**
     * Entries are matched in order and the first match wins, so the empty state set, which matches
     * every state, must stay last or it would hide the pressed, selected and focused colors.
     */
    public ColorStateList createColorStateList(int colorNormal, int colorPressed) {
        int[] colors = new int[]{colorPressed, colorPressed, colorPressed,
                colorNormal};
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_focused};
        states[3] = new int[]{};

        return new ColorStateList(states, colors);
    }
}
