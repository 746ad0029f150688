/*
 * Paints a sweep of hues, then a radial white-to-transparent fade over it, then a black ring thumb
 * stored as an offset from the centre. Touch down and move turn the finger's offset into a hue
 * (its angle) and a saturation (its distance over the radius), redraw and report the colour.
 * Lifting or cancelling reports the end of tracking. Both gradients and the radius are set in
 * onSizeChanged, so the wheel stays empty until laid out. A listener must be set before touches
 * arrive.
 */
package com.yn.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: hue round the circle (red at the right, clockwise), saturation from the white
 * centre to the rim, full value. A touch moves the thumb and reports the colour under it.
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float radius;
    /**
     * The thumb is stored as an offset from the centre and is 0,0 until the first touch, so it
     * starts in the white middle.
     */
    private float thumbX;
    private float thumbY;
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 8 * getResources().getDisplayMetrics().density;
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(thumbRadius / 3);
        thumbPaint.setColor(Color.BLACK);
    }

    public void setOnColorPickerChangerListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Subtracting thumbRadius leaves room for the thumb ring at the rim; the floor of 1 keeps
        // the radius positive for the division in onTouchEvent.
        radius = Math.max(Math.min(w, h) / 2f - thumbRadius, 1);
        huePaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
        saturationPaint.setShader(new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, saturationPaint);
        canvas.drawCircle(cx + thumbX, cy + thumbY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float distance = (float) Math.hypot(dx, dy);
                // A touch outside the circle is pulled back onto the rim along the same angle,
                // which gives full saturation.
                if (distance > radius) {
                    dx = dx * radius / distance;
                    dy = dy * radius / distance;
                    distance = radius;
                }
                thumbX = dx;
                thumbY = dy;
                // With y growing downwards, atan2 measures clockwise from the right, matching the
                // sweep. A point straight above the centre gives -90, which is shifted to 270
                // below; a point halfway out straight below gives hue 90 and saturation 0.5.
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                int color = Color.HSVToColor(new float[]{hue < 0 ? hue + 360 : hue, distance / radius, 1f});
                invalidate();
                listener.onColorChanged(this, color);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }
}
