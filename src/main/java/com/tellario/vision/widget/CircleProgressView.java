/*
 * Draws a thin ring track and, over it, a clockwise arc whose length follows progress out of
 * progressMax. The two setters clamp their input and call invalidate, so onDraw then reads both
 * fields to work out the sweep angle.
 */
package com.tellario.vision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to the maximum (the playback
 * ring of the floating player).
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progressMax = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share this width, 3 dp in pixels (6 px at density 2), so the arc lies
        // exactly on top of the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps stick out past each end of the arc by half the stroke, so even a tiny
        // progress shows as a dot.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#187AFE"));
    }

    /** Sets the value that fills the whole ring; values below 1 count as 1. */
    public void setProgressMax(int progressMax) {
        this.progressMax = Math.max(1, progressMax);
        invalidate();
    }

    /** Sets the current progress, clamped to 0..max. */
    public void setProgress(int progress) {
        // The clamp uses the max set at this moment, so set the max before the progress.
        this.progress = Math.max(0, Math.min(progress, progressMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting the rectangle by half the stroke
        // keeps the ring inside the padding; a 6 px stroke gives a 3 px inset.
        float half = progressPaint.getStrokeWidth() / 2f;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees, which is 12 o'clock, and the 360f forces float division:
        // progress 25 of max 100 gives a 90-degree quarter ring ending at 3 o'clock. Because
        // progressMax is never below 1, this never divides by zero.
        canvas.drawArc(arcRect, -90, 360f * progress / progressMax, false, progressPaint);
    }
}
