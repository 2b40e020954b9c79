/*
 * Custom view that draws a base ring and, over it, an arc running clockwise from the top and
 * covering progress/max of the circle. setMax and setProgress write volatile fields and request a
 * redraw with postInvalidate; onDraw reads each field once per frame.
 */
package com.solberix.parenttoolsandroidmobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @ClassName: RoundProgressBar
 * @Description: 圆环进度：画一个底环，再画 progress/max 的弧。背景（播放/暂停图标）和点击由调用方设置。
 * setProgress 可在任意线程调用。
 */
public class RoundProgressBar extends View {
    private static final int RING_COLOR = 0xFFD6D6D6;
    private static final int PROGRESS_COLOR = 0xFF39A9F0;
    private static final float RING_WIDTH_DP = 3f;

    private final Paint paint = new Paint();
    private final RectF oval = new RectF();
    private float ringWidth;

    private volatile long max = 100L;
    private volatile long progress = 0L;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The stroke width is 3 dp converted to pixels, for example 6 px at density 2.
        ringWidth = RING_WIDTH_DP * getResources().getDisplayMetrics().density;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
    }

    public void setMax(long max) {
        this.max = max;
        postInvalidate();
    }

    /** 进度限制在 0..max 之间 */
    public void setProgress(long progress) {
        long value = progress;
        if (value < 0) {
            value = 0;
        }
        // max is read once into a local, and a max of 0 or less skips the upper clamp. With max
        // 3000, 3500 becomes 3000 and -5 becomes 0.
        long currentMax = max;
        if (currentMax > 0 && value > currentMax) {
            value = currentMax;
        }
        this.progress = value;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Subtracting half the stroke keeps the ring inside the view: a 48 x 48 view with a 6 px
        // stroke gets radius 24 - 3 = 21.
        float radius = Math.min(centerX, centerY) - ringWidth / 2f;
        if (radius <= 0) {
            return;
        }

        paint.setColor(RING_COLOR);
        canvas.drawCircle(centerX, centerY, radius, paint);

        long currentMax = max;
        long currentProgress = progress;
        // The arc is drawn only when both values are positive, which also keeps the division away
        // from a zero max. Progress 750 of 3000 sweeps 90 degrees, starting at -90, which is the
        // top.
        if (currentMax > 0 && currentProgress > 0) {
            paint.setColor(PROGRESS_COLOR);
            oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawArc(oval, -90f, 360f * currentProgress / currentMax, false, paint);
        }
    }
}
