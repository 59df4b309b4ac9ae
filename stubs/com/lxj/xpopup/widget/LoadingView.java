// Stand-in for XPopup's LoadingView (library not served): a spinner of twelve fading strokes.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Spinner that steps one stroke every 80 ms while it is attached to a window. */
public class LoadingView extends View {

    private static final int STROKES = 12;

    /** Current step; the brightest stroke is at this position. */
    public int k;
    /** Advances the spinner and posts itself again. */
    public final Runnable p = new Runnable() {
        @Override
        public void run() {
            k++;
            postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
            postDelayed(this, 80L);
        }
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(p);
        postDelayed(p, 80L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(p);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = size / 2f;
        float inner = outer / 2f;
        paint.setStrokeWidth(size / 12f);
        for (int i = 0; i < STROKES; i++) {
            int age = ((k - i) % STROKES + STROKES) % STROKES;
            paint.setColor(color);
            paint.setAlpha(255 - age * (200 / STROKES));
            canvas.save();
            canvas.rotate(i * (360f / STROKES), cx, cy);
            canvas.drawLine(cx, cy - inner, cx, cy - outer + paint.getStrokeWidth(), paint);
            canvas.restore();
        }
    }
}
