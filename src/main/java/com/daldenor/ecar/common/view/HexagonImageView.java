package com.daldenor.ecar.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to a hexagon standing on a point, as large as fits the view.
 */
public class HexagonImageView extends ImageView {

    private final Path hexagon = new Path();

    public HexagonImageView(Context context) {
        super(context);
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f;
        float cy = h / 2f;
        // The hexagon's width is sqrt(3) times its radius, its height twice the radius.
        float r = Math.min(h / 2f, w / (float) Math.sqrt(3));
        hexagon.reset();
        for (int i = 0; i < 6; i++) {
            // Starting at -90 degrees puts the first corner at the top, so the hexagon stands on a
            // point.
            double angle = Math.toRadians(60 * i - 90);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                hexagon.moveTo(x, y);
            } else {
                hexagon.lineTo(x, y);
            }
        }
        hexagon.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super draws the picture and is undone by restore, so it does not
        // reach later drawing.
        canvas.save();
        canvas.clipPath(hexagon);
        super.onDraw(canvas);
        canvas.restore();
    }
}
