/*
 * Lets the user pick a square part of a picture. The picture is scaled to fit and centred through
 * an image matrix, and a frame rectangle in view coordinates is drawn over it and moved or resized
 * by touch. layoutImage recomputes scale, the picture's on-screen rect and a fresh frame whenever
 * a picture is set or the view's size changes, so either one resets the user's selection.
 * onTouchEvent picks a touch region on the down event and routes each move to moveFrame or
 * resizeFrame, which both clamp the frame to imageRect. getRectBitmap divides the frame's offset
 * and size by scale to map it back to picture pixels.
 */
package com.daldenor.ecar.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.daldenor.ecar.R;

/**
 * Shows a picture fitted into the view with a square crop frame over it. Dragging inside the frame
 * moves it, dragging a corner resizes it; the frame stays on the picture. The guide lines show
 * while touching and the corner handles always. getRectBitmap cuts the framed part out of the
 * picture at its own resolution.
 */
public class CropImageView extends ImageView {

    /**
     * The picture as set; its size drives scale, and getRectBitmap crops from it.
     */
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Both rects are in view pixels, and each touch step keeps frameRect inside imageRect.
     */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlay = new Path();
    private ShowPolicy guideShowPolicy = ShowPolicy.SHOW_ON_TOUCH;
    private ShowPolicy handleShowPolicy = ShowPolicy.SHOW_ALWAYS;
    /**
     * The part of the frame the current gesture holds; it is OUT_OF_BOUNDS between gestures, which
     * also hides the touch-only guides.
     */
    private TouchRegion touchRegion = TouchRegion.OUT_OF_BOUNDS;
    private float lastX;
    private float lastY;
    /**
     * View pixels per picture pixel, set by layoutImage and used by getRectBitmap to map back.
     */
    private float scale = 1f;
    private float handleSize;
    private float touchPadding;
    private float minFrameSize;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and turned into pixels here: at density 3 the handles are 42 px
        // across and the frame stays at least 150 px wide where the picture allows.
        float density = getResources().getDisplayMetrics().density;
        handleSize = 14 * density;
        touchPadding = 8 * density;
        minFrameSize = 50 * density;
        // The MATRIX scale type makes the view draw the picture with the matrix set in layoutImage
        // instead of fitting it itself.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        layoutImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * Fits the picture into the view and centres the largest square frame on it.
     */
    private void layoutImage() {
        // Before the first layout the view size is 0, so the fit waits for onSizeChanged.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits both sides: a 2000x1000 picture in a 1080x1920 view gives scale
        // 0.54 and a 1080x540 image at top 690, with a 540 square frame from x 270 to 810.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        imageRect.set(left, top, left + w, top + h);
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
        float side = Math.min(w, h);
        frameRect.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.crop_image_overlay));
        overlay.reset();
        // With EVEN_ODD fill the area inside both rects stays clear, so only the picture outside
        // the frame is dimmed.
        overlay.setFillType(Path.FillType.EVEN_ODD);
        overlay.addRect(imageRect, Path.Direction.CW);
        overlay.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(overlay, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.crop_image_frame));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(frameRect, paint);

        boolean touching = touchRegion != TouchRegion.OUT_OF_BOUNDS;
        if (isShown(guideShowPolicy, touching)) {
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            float w = frameRect.width() / 3;
            float h = frameRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(frameRect.left + w * i, frameRect.top, frameRect.left + w * i, frameRect.bottom, paint);
                canvas.drawLine(frameRect.left, frameRect.top + h * i, frameRect.right, frameRect.top + h * i, paint);
            }
        }
        // The handles keep the frame colour set above, but are filled instead of stroked.
        if (isShown(handleShowPolicy, touching)) {
            paint.setStyle(Paint.Style.FILL);
            float r = handleSize / 2;
            canvas.drawCircle(frameRect.left, frameRect.top, r, paint);
            canvas.drawCircle(frameRect.right, frameRect.top, r, paint);
            canvas.drawCircle(frameRect.left, frameRect.bottom, r, paint);
            canvas.drawCircle(frameRect.right, frameRect.bottom, r, paint);
        }
    }

    private static boolean isShown(ShowPolicy policy, boolean touching) {
        return policy == ShowPolicy.SHOW_ALWAYS || (policy == ShowPolicy.SHOW_ON_TOUCH && touching);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchRegion = regionAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                // Returning false for a touch outside the frame and its handles leaves the gesture
                // unclaimed, so the view gets no moves or up for it.
                return touchRegion != TouchRegion.OUT_OF_BOUNDS;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from the down point, so each clamp
                // applies to one step only.
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (touchRegion == TouchRegion.CENTER) {
                    moveFrame(dx, dy);
                } else if (touchRegion != TouchRegion.OUT_OF_BOUNDS) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchRegion = TouchRegion.OUT_OF_BOUNDS;
                invalidate();
                return true;
        }
        return false;
    }

    private TouchRegion regionAt(float x, float y) {
        // A touch counts for a corner when it is within the handle radius plus padding on both
        // axes. Corners are tested before CENTER, so a touch near a corner inside the frame
        // resizes instead of moving.
        float reach = handleSize / 2 + touchPadding;
        boolean left = Math.abs(x - frameRect.left) <= reach;
        boolean right = Math.abs(x - frameRect.right) <= reach;
        boolean top = Math.abs(y - frameRect.top) <= reach;
        boolean bottom = Math.abs(y - frameRect.bottom) <= reach;
        if (left && top) return TouchRegion.LEFT_TOP;
        if (right && top) return TouchRegion.RIGHT_TOP;
        if (left && bottom) return TouchRegion.LEFT_BOTTOM;
        if (right && bottom) return TouchRegion.RIGHT_BOTTOM;
        if (frameRect.contains(x, y)) return TouchRegion.CENTER;
        return TouchRegion.OUT_OF_BOUNDS;
    }

    private void moveFrame(float dx, float dy) {
        // Each delta is clamped between the gaps to the picture's edges: with the frame's right at
        // 810 and the picture's at 1080, dx can be at most 270.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /**
     * Resizes from the touched corner, keeping the frame square and the opposite corner still.
     */
    private void resizeFrame(float dx, float dy) {
        boolean leftSide = touchRegion == TouchRegion.LEFT_TOP || touchRegion == TouchRegion.LEFT_BOTTOM;
        boolean topSide = touchRegion == TouchRegion.LEFT_TOP || touchRegion == TouchRegion.RIGHT_TOP;
        // The two deltas are averaged, with signs set so that moving away from the anchor grows
        // the frame. On RIGHT_BOTTOM, dx 10 and dy 20 grow it by 15; on LEFT_TOP, dx -10 and dy
        // -20 do the same.
        float grow = ((leftSide ? -dx : dx) + (topSide ? -dy : dy)) / 2;
        float anchorX = leftSide ? frameRect.right : frameRect.left;
        float anchorY = topSide ? frameRect.bottom : frameRect.top;
        float maxX = leftSide ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxY = topSide ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float side = frameRect.width() + grow;
        // side is limited to the room between the anchor and the picture's edges. It is kept at
        // minFrameSize or more, unless that room is smaller, in which case side equals the room.
        side = Math.max(Math.min(minFrameSize, Math.min(maxX, maxY)), Math.min(side, Math.min(maxX, maxY)));
        float left = leftSide ? anchorX - side : anchorX;
        float top = topSide ? anchorY - side : anchorY;
        frameRect.set(left, top, left + side, top + side);
    }

    /**
     * The framed part of the picture, in the picture's own pixels; null before a picture is set.
     */
    public Bitmap getRectBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Going on from the layout example, a frame at x 270 gives x = 270 / 0.54 = 500 and a
        // width of 540 / 0.54 = 1000 picture pixels.
        int x = Math.max(0, Math.round((frameRect.left - imageRect.left) / scale));
        int y = Math.max(0, Math.round((frameRect.top - imageRect.top) / scale));
        // Rounding can push the crop one pixel past the picture, so width and height are cut to
        // what remains after x and y, and kept at 1 or more for createBitmap.
        int w = Math.min(bitmap.getWidth() - x, Math.round(frameRect.width() / scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frameRect.height() / scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }
}
