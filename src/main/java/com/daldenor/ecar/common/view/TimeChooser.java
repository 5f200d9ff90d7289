/*
 * Draws a column of twelve labels. The selected label is enlarged inside a filled highlight two
 * slots tall; the others sit in one-slot squares against the left or right edge. The height is
 * split into thirteen slots to fit twelve labels plus the extra highlight slot, so labels below
 * the selection shift down one slot. A touch either drags the highlight or taps a label, and
 * changes are reported to a TimeChooserListener.
 */
package com.daldenor.ecar.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TimeChooser extends View implements View.OnTouchListener {

    private int viewHeight;
    private int viewWidth;
    private int selectedIndex = 0;

    private Paint paint;
    private String[] displayStrings;

    private TimeChooserListener listener;

    private float itemHeight;
    private float smallTextSize;
    private float largeTextSize;

    private int selectedColor = Color.parseColor("#fe4900");
    private int unselectedColor = Color.parseColor("#727272");

    public TimeChooser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
        this.setOnTouchListener(this);
    }

    public TimeChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        this.setOnTouchListener(this);
    }

    public TimeChooser(Context context) {
        super(context);
        initPaint();
        this.setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (displayStrings != null) {

            // draw background rectangle
            paint.setColor(selectedColor);
            paint.setStyle(Paint.Style.FILL);
            // The highlight spans the selected label's two slots across the full width.
            canvas.drawRect(0, selectedIndex * itemHeight,
                    viewWidth, (selectedIndex + 2) * itemHeight, paint);

            // draw all elements, from top to bottom
            for (int i = 0; i < 12; i++) {
                RectF rectF = getItemRect(i);
                // Metrics are read after getItemRect has set the text size, so the baseline
                // matches the size being drawn; the formula centers the text box between the
                // rect's top and bottom.
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                int baseLine = (int)
                        (rectF.top + (rectF.bottom - rectF.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2
                                - fontMetricsInt.top);

                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(displayStrings[i], rectF.centerX(), baseLine, paint);
            }
        }
    }

    /**
     * Besides returning the slot rectangle, this sets the paint's text size and color for the
     * label, so it must run before the label is measured and drawn. For example, with itemHeight
     * 40 and selectedIndex 3, label 2 gets 80–120, label 3 gets 120–200 and label 4 gets 200–240.
     */
    private RectF getItemRect(int index) {
        RectF rectF;

        // elements that are not selected
        if (index < selectedIndex) {
            paint.setTextSize(smallTextSize);
            paint.setColor(unselectedColor);

            rectF = onLeft ?
                    new RectF(0, index * itemHeight, itemHeight, (index +1) * itemHeight) :
                    new RectF(viewWidth - itemHeight, index * itemHeight, viewWidth, (index + 1) * itemHeight);
        } else if (index == selectedIndex) {
            // current selected element
            paint.setTextSize(largeTextSize);
            paint.setColor(Color.WHITE);

            rectF = onLeft ?
                    new RectF(0, selectedIndex * itemHeight, itemHeight * 2, (selectedIndex + 2) * itemHeight) :
                    new RectF(viewWidth - itemHeight * 2, selectedIndex * itemHeight, viewWidth, (selectedIndex + 2) * itemHeight);
        } else {
            // elements that are not selected
            paint.setTextSize(smallTextSize);
            paint.setColor(unselectedColor);

            rectF = onLeft ?
                    new RectF(0, (index + 1) * itemHeight, itemHeight, (index + 2) * itemHeight) :
                    new RectF(viewWidth - itemHeight, (index + 1) * itemHeight, viewWidth, (index + 2) * itemHeight);
        }

        return rectF;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // viewHeight / 13 is integer division, so for h = 570 itemHeight is 43 and 559 pixels are
        // used; the text sizes scale linearly with h and come to 30 and 50 at that height.
        itemHeight = viewHeight / 13;

        smallTextSize = h * 30 / 570.0f;
        largeTextSize = h * 50 / 570.0f;
    }

    public void setDisplayString(String[] displayString) {
        this.displayStrings = displayString;
        invalidate();
    }

    private boolean onLeft = false;

    public void setOnLeft(boolean onLeft) {
        // Does not invalidate, so the new side appears at the next redraw.
        this.onLeft = onLeft;
    }

    public void setSelectedElement(int index) {
        selectedIndex = index;
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Needs setDisplayString to have been called first; onDraw also reads indices 0 to 11, so the
     * array needs at least twelve entries.
     */
    public String getSelectElement() {
        return displayStrings[selectedIndex];
    }

    private boolean dragging = false;
    private boolean tapPending = false;
    private int pressedIndex;

    private int screenX;
    private int screenY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen Y minus screenY gives the touch offset inside the view, so setOnScreenXY
            // must hold the view's current screen position. A press inside the highlight starts a
            // drag; any other press records the slot under the finger as a possible tap.
            if (event.getRawY() - screenY <= (selectedIndex + 2) * itemHeight &&
                    event.getRawY() - screenY >= selectedIndex * itemHeight) {
                dragging = true;
            } else {
                tapPending = true;
                pressedIndex = (int) ((event.getRawY() - screenY) / itemHeight);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                // Each move event shifts the selection by at most one label, clamped to 0..11,
                // once the finger is outside the highlight band.
                if (event.getRawY() - screenY < (selectedIndex) * itemHeight) {
                    if (selectedIndex > 0) {
                        selectedIndex--;
                        invalidate();
                    }
                } else if (event.getRawY() - screenY > (selectedIndex + 2) * itemHeight) {
                    if (selectedIndex < 11) {
                        selectedIndex++;
                        invalidate();
                    }
                }

                // Reported on every move while dragging, even when the index did not change.
                if (listener != null) {
                    listener.onSelectionChanging(this, selectedIndex, displayStrings[selectedIndex]);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;

                // Only a drag end, including a cancel, reports a confirmed selection; taps report
                // only a changing one.
                if (listener != null) {
                    listener.onSelectionConfirmed(this, selectedIndex, displayStrings[selectedIndex]);
                }
            } else {
                // A tap counts only on ACTION_UP in the same slot it started in. Slots below the
                // highlight are offset by one, so slot s maps to label s - 1: with selectedIndex
                // 3, tapping slot 7 selects label 6, and slot 12 clamps to 11.
                if (tapPending && event.getAction() == MotionEvent.ACTION_UP) {
                    int touchedIndex = (int) ((event.getRawY() - screenY) / itemHeight);
                    if (touchedIndex == pressedIndex) {
                        if (pressedIndex < selectedIndex) {
                            selectedIndex = pressedIndex;
                            invalidate();
                        } else {
                            selectedIndex = pressedIndex - 1;

                            if (selectedIndex >= 11) {
                                selectedIndex = 11;
                            }

                            invalidate();
                        }

                        if (listener != null) {
                            listener.onSelectionChanging(this, selectedIndex, displayStrings[selectedIndex]);
                        }
                    }
                }
                tapPending = false;
            }
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }

    /**
     * Expects the view's screen position as an x, y pair, as View.getLocationOnScreen fills it.
     */
    public void setOnScreenXY(int[] screenXY) {
        screenX = screenXY[0];
        screenY = screenXY[1];
    }

    public void setOnTimeChooserListener(TimeChooserListener listener) {
        this.listener = listener;
    }
}
