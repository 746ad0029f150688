/*
 * Paints a seven-stop hue gradient across the view's width, then a white stroked marker at the
 * stored hue. Touches set that hue from the x position, and setCurrentColor sets it from a colour.
 * Each change redraws and calls the listener, so a listener must be set before the first touch or
 * setCurrentColor call.
 */
package com.yn.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal hue strip (red to red) with a thumb. Dragging reports the colour under the thumb;
 * setCurrentColor moves the thumb to a colour's hue and reports that colour.
 */
public class ColorBarView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    /**
     * The stops are evenly spaced with red at both ends, so a point a fraction f across the width
     * shows hue f*360.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private OnColorChangedListener listener;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangerListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setCurrentColor(int color) {
        float[] hsv = new float[3];
        // Only the hue positions the marker; the colour handed to the listener keeps its own
        // saturation and value.
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        invalidate();
        listener.onColorChanged(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        float x = hue / 360f * getWidth();
        canvas.drawRect(x - 2, 0, x + 2, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamped to 0..1, so drags past either end stop at red; for example, x at half the
            // width gives hue 180, cyan.
            float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            hue = fraction * 360f;
            invalidate();
            // Hue 360 at the right edge is passed as 0, the same red, which keeps HSVToColor
            // within its 0 to 360 range.
            listener.onColorChanged(Color.HSVToColor(new float[]{hue == 360f ? 0f : hue, 1f, 1f}));
        }
        return true;
    }
}
