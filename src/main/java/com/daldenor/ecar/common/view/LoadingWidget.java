package com.daldenor.ecar.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daldenor.ecar.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Spinner: an arc grows from the top to 186 degrees, then its head runs on while its tail catches
 * up, and so on. While attached, a timer steps arcAngle (message 10) or rotation (message 11) and
 * LoadingHandler wraps the values and redraws on the main thread.
 */
public class LoadingWidget extends View {

    /**
     * Volatile because the timer thread writes these and the main thread draws with them.
     */
    volatile int arcAngle;
    volatile boolean growing;
    volatile int rotation = 90;

    private final LoadingHandler handler = new LoadingHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Timer timer;

    public LoadingWidget(Context context) {
        this(context, null);
    }

    public LoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getResources().getColor(R.color.loading_widget_arc));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
        // 6 degrees every 20 ms, which is 300 degrees per second. A new timer is made on each
        // attach.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (growing) {
                    rotation += 6;
                    handler.sendEmptyMessage(11);
                } else {
                    arcAngle += 6;
                    handler.sendEmptyMessage(10);
                }
            }
        }, 0, 20);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer thread and drops messages already queued, so a detached view is not
        // redrawn.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval is inset by a full stroke so the
        // round caps stay inside. A 100px view gives stroke 10 and oval 10..90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Angles count from the top; while growing the start runs on and the end stays put.
        if (growing) {
            // The arc ends at rotation - 180 + 276 - rotation = 96. At rotation 90 it spans 186
            // degrees and shrinks by 6 per step, reaching 0 at rotation 276.
            canvas.drawArc(oval, rotation - 180, 276 - rotation, false, paint);
        } else {
            canvas.drawArc(oval, rotation - 180, arcAngle, false, paint);
        }
    }
}
