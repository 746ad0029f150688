/*
 * Paints a warm-to-cold horizontal gradient, then a transparent-to-black vertical fade over it,
 * then a white ring at the point for the current Kelvin and brightness. The setters move that
 * point and redraw without calling the listener. Touch down, move and up compute new values from
 * the finger, redraw and call onChanged, so a listener must be set first. The gradients are built
 * in onSizeChanged.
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
 * Touch pad for colour temperature and brightness: left to right runs from the lowest Kelvin (warm)
 * to the highest (cold), bottom to top from 0 to 100% brightness. A touch moves the marker and
 * reports the Kelvin (in 100 K steps) and the brightness under it.
 */
public class TouchModeView extends View {

    public interface OnTouchChangeListener {
        void onChanged(int seWen, int liangDu);
    }

    private static final int WARM = Color.rgb(255, 147, 41);
    private static final int COLD = Color.rgb(201, 226, 255);

    private final Paint temperaturePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;
    /**
     * The default range is 3200 to 5600 K, with the marker at 4400, the middle; brightness starts
     * at 0, the bottom edge.
     */
    private int minSeWen = 3200;
    private int maxSeWen = 5600;
    private int currentSeWen = 4400;
    private int currentLiangDu;
    private OnTouchChangeListener listener;

    public TouchModeView(Context context) {
        this(context, null);
    }

    public TouchModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerRadius = 10 * getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(markerRadius / 4);
        markerPaint.setColor(Color.WHITE);
    }

    public void setMinSeWen(int minSeWen) {
        this.minSeWen = minSeWen;
        invalidate();
    }

    public void setMaxSeWen(int maxSeWen) {
        this.maxSeWen = maxSeWen;
        invalidate();
    }

    public void setCurrentSeWen(int currentSeWen) {
        this.currentSeWen = currentSeWen;
        invalidate();
    }

    public void setCurrentLiangDu(int currentLiangDu) {
        this.currentLiangDu = currentLiangDu;
        invalidate();
    }

    public int getCurrentSeWen() {
        return currentSeWen;
    }

    public int getCurrentLiangDu() {
        return currentLiangDu;
    }

    public void setListener(OnTouchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        temperaturePaint.setShader(new LinearGradient(0, 0, w, 0, WARM, COLD, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), temperaturePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        // Maps the stored values back to pixels: with a range of 3200 to 5600 K, 4400 K sits at
        // half the width, and brightness 75 sits a quarter of the way down.
        float x = (currentSeWen - minSeWen) * 1f / (maxSeWen - minSeWen) * getWidth();
        float y = (100 - currentLiangDu) / 100f * getHeight();
        canvas.drawCircle(x, y, markerRadius, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // ACTION_UP is handled too, so the point where the finger lifts is also reported.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float fx = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            float fy = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            // Rounds to the nearest 100 K: with 3200 to 5600 K, a touch 30% across gives 3920,
            // which becomes 3900.
            currentSeWen = Math.round((minSeWen + fx * (maxSeWen - minSeWen)) / 100f) * 100;
            // y grows downwards, so the top edge gives 100 and the bottom edge 0; a touch a
            // quarter of the way down gives 75.
            currentLiangDu = Math.round((1 - fy) * 100);
            invalidate();
            listener.onChanged(currentSeWen, currentLiangDu);
        }
        return true;
    }
}
