/*
 * Draws a horizontally scrolling ruler of evenly spaced ticks that the user drags or flings to
 * pick a value. setRange sizes the content from RulerModel's item count. On the first draw, onDraw
 * reads the layout margins, the scroll limit and the view centre; drawTicks then places every tick
 * and, while the model is unlocked, feeds each left edge to the model so the selection follows the
 * ticks. A drag moves the Scroller at once and a fast lift flings it; computeScroll applies its
 * position with scrollTo and snaps to an item once a fling ends. The listener gets the selected
 * text during drags and after each snap that moves.
 */
package com.yn.www.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import unnamed.OnScrollSelectedListener;
import unnamed.RulerModel;
import unnamed.Scrollable;

public class RulerView extends View implements Scrollable
{
    private Paint textPaint;
    private Paint linePaint;

    private int shortTickHeight;
    private int longTickHeight;
    private int tickWidth;
    private int tickSpacing;
    private int bottomOffset;
    private int labelOffset;

    private Rect tickRect;
    /**
     * Reset to zero at the start of each drawTicks pass and raised once per tick drawn.
     */
    private int drawnCount = 0;
    private int leftOffset ;
    private int rightOffset ;
    /**
     * -1 marks the scroll limit as not yet computed; onDraw fills it on the first draw with a
     * non-empty model.
     */
    private int maxOffset = -1;
    private int contentWidth;

    private int minFlingVelocity;
    private Scroller scroller;

    private VelocityTracker velocityTracker;


    float lastTouchX;
    /**
     * Each move's delta is compared with this value, and a scroll starts only when they differ.
     */
    private float lastDeltaX = -1;

    /**
     * Both flags are set on a fast lift; computeScroll snaps only when both hold at the end of the
     * fling, then clears them.
     */
    private boolean released = false;
    private boolean flinging = false;
    private RulerModel model;
    private OnScrollSelectedListener scrollListener;

    public RulerView(Context context)
    {
        super(context);
        // -1 means the margins have not been read yet; onDraw reads them from the layout params.
        leftOffset = -1;
        rightOffset = -1;
        init(context);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        leftOffset = -1;
        rightOffset = -1;
        init(context);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        leftOffset = -1;
        rightOffset = -1;
        init(context);
    }

    private void init(Context context)
    {
        initDimensions();

        model = new RulerModel(this);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(10));
        textPaint.setColor(Color.parseColor("#cccccc"));
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(tickWidth);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#FFFFFF"));

        tickRect = new Rect();
        scroller = new Scroller(context);

        // One tracker serves every gesture; it is cleared after each lift and recycled only in
        // release.
        velocityTracker = VelocityTracker.obtain();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    private void initDimensions()
    {
        tickWidth = dpToPx(2);
        tickSpacing = dpToPx(10);

        shortTickHeight = dpToPx(16);
        longTickHeight = dpToPx(26);
        bottomOffset = dpToPx(0.5f);
        labelOffset = dpToPx(14);
    }

    public void setRange(int min, int max, int step)
    {
        model.setRange(min, max, step);
        int count = model.getCount();
        // Each item takes one spacing plus one tick width; at density 1, 10 items give 10*10 +
        // 10*2 = 120 px.
        contentWidth = tickSpacing * count + count * tickWidth;
        invalidate();
    }

    public void setCurrentItem(String value)
    {
        model.selectText(value);
    }

    public String getCurrentText()
    {
        return model.getSelectedText();
    }

    public void setScrollSelected(OnScrollSelectedListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Under AT_MOST the height becomes 60dp; other modes keep the given height, and the width
        // always keeps the spec size.
        if (heightMode == MeasureSpec.AT_MOST)
        {
            h = dpToPx(60);
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (model.getCount() > 0)
        {
            ViewGroup.MarginLayoutParams marginLayoutParamsLeft;
            marginLayoutParamsLeft = (ViewGroup.MarginLayoutParams) this.getLayoutParams();

            // If the layout params are null, both offsets stay -1, so this block runs again on
            // every draw.
            if (leftOffset == -1 || maxOffset == -1)
            {
                if (null != marginLayoutParamsLeft)
                {
                    leftOffset = marginLayoutParamsLeft.leftMargin;
                    rightOffset = marginLayoutParamsLeft.rightMargin;
                }
                // Content width minus view width plus both margins; for example content 120, width
                // 100 and margins 10 and 10 give 40.
                maxOffset = contentWidth - getWidth() + leftOffset + rightOffset;

                model.setCenter(getWidth() / 2);
            }

            drawTicks(canvas);
        }
    }

    private void drawTicks(Canvas canvas)
    {
        drawnCount = 0;

        // i runs from 0 through count inclusive, so count + 1 ticks are drawn.
        for (int i = 0; i <= model.getCount(); i++)
        {
            boolean selected = model.isTickSelected(i);

            int index = i * tickWidth;
            // Tick i starts i*(tickWidth + tickSpacing) past the left margin; at density 1 with no
            // margin, tick 3 starts at 3*12 = 36 px.
            tickRect.left = index + tickSpacing * i + leftOffset;
            tickRect.top = getTickTop(selected);

            tickRect.right = tickRect.left + tickWidth;
            // Every tick ends 10dp above the bottom offset, so only its top, set by the selected
            // state, changes its length.
            tickRect.bottom = getEndY() - dpToPx(10);

            if (!model.isLocked())
            {
                // The model receives the tick positions from this same pass, so the selection
                // follows the current layout.
                model.updateSelection(tickRect.left);
            }

            drawnCount++;

            canvas.drawRect(tickRect, linePaint);

            //reset rect
            tickRect.setEmpty();
        }
    }

    private int getTickTop(boolean selected)
    {
        if (selected)
        {
            // Tops sit 26dp above the bottom offset for the selected tick and 16dp above it for
            // the others.
            return getMeasuredHeight() - longTickHeight - bottomOffset;
        }
        return getMeasuredHeight() - shortTickHeight - bottomOffset;
    }

    private int getEndY()
    {
        return getMeasuredHeight() - bottomOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        velocityTracker.addMovement(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap, so the finger takes over from the
                // current position; later scrolls start from the final position, hence it is set
                // there first.
                scroller.setFinalX(scroller.getCurrX());
                scroller.forceFinished(true);

                released = false;
                flinging = false;
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                released = false;
                float newX = event.getX();
                // A positive delta means the finger moved right; the scroll below is negated so
                // the content follows the finger.
                float deltaX = newX - lastTouchX;

                if (lastDeltaX != deltaX)
                {
                    // Zero duration moves the scroller's final X at once, so the lines below read
                    // the new position.
                    startScroll((int) -deltaX, 0, 0);

                    //在这个地方移动的时候 改变scroller的center的值
                    int final_value = scroller.getFinalX();

                    // The offset passed to alignToOffset is getMaxScroll plus the scroller's final
                    // X, the same sum snapToItem uses.
                    int center_scroller = model.getMaxScroll() + final_value;

                    model.alignToOffset(center_scroller);
                    invalidate();
                }

                // Updated on every move, whether or not a scroll was started.
                lastTouchX = event.getX();

                if (this.scrollListener != null)
                {
                    this.scrollListener.onItemSelected(getCurrentText());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                released = true;
                // Units of 1000 give pixels per second, the same units as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float absV = Math.abs(vX);

                if (absV >= minFlingVelocity)
                {
                    flinging = true;

                    //代表初始x坐标
                    int curX = scroller.getCurrX();

                    int maxScroll = model.getMaxScroll();
                    int minX = -maxScroll;
                    int maxX = maxOffset + maxScroll;

                    // Velocity is reversed and scaled to 35%; for example, a 1000 px/s rightward
                    // lift flings at -350. The bounds let the scroll run getMaxScroll past 0 on
                    // the left and past maxOffset on the right.
                    scroller.fling(curX, 0, -(int) (vX * 0.35), 0, minX, maxX, 0, 0);

                    invalidate();
                } else
                {
                    flinging = false;
                    snapToItem();
                }
                // Clearing stops this gesture's movements from counting in the next gesture's
                // velocity.
                velocityTracker.clear();
                break;
        }
        return true;
    }

    public void snapToItem()
    {
        // Starting from the final X aligns to where any running scroll would stop.
        int final_offset = scroller.getFinalX();
        int center = model.getMaxScroll() + final_offset;
        int delta = model.alignToOffset(center);

        if (delta != 0)
        {
            // Over 300 ms the scroller moves by -delta from its final position; the listener is
            // told only when a correction was needed.
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), -delta, 0, 300);
            invalidate();

            if (this.scrollListener != null)
            {
                this.scrollListener.onItemSelected(getCurrentText());
            }
        }
    }

    @Override
    public void smoothScrollBy(int distance)
    {
        // The distance is negated as in drag handling; postInvalidate lets this run off the UI
        // thread.
        startScroll(-distance, 0, 300);
        postInvalidate();
    }

    private void startScroll(int destX, int destY, int duration)
    {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), destX, destY, duration);
    }

    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            // The fling has reached its end with the finger up, so the flags are cleared before
            // snapping; the snap starts a new scroll that later passes play out.
            if ((scroller.getCurrX() == scroller.getFinalX()) && released && flinging)
            {
                released = false;
                flinging = false;

                snapToItem();
            }

            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }

    public void release()
    {
        // After this the tracker is null and the listener is gone, so no further selection
        // callbacks are sent.
        velocityTracker.recycle();
        velocityTracker = null;
        model.reset();
        scrollListener = null;
    }

    /**
     * Converts dp to px.
     */
    private int dpToPx(float dp)
    {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; at density 2, 0.5dp gives 1.5, which truncates
        // to 1.
        return (int) (dp * scale + 0.5f);
    }
}
