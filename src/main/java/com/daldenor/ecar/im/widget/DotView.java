/*
 * Draws one anti-aliased filled circle centered in the view, with a radius of half the view's
 * shorter side. The paint starts white, and setDotColor swaps its color and asks for a redraw.
 */
package com.daldenor.ecar.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {

    private int radius;
    private int width;
    private int height;
    private Paint paint;

    public DotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public DotView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Halving the shorter side keeps the circle inside the bounds: a 30x20 view gives radius
        // 10, drawn at center (15, 10).
        if (w < h) {
            radius = w / 2;
            width = w;
            height = h;
        }
        else {
            radius = h / 2;
            width = w;
            height = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }

	public void setDotColor(int color) {
		paint.setColor(color);
		// invalidate schedules onDraw, which is needed for the new color to appear.
		invalidate();
	}
}
