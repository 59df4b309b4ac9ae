// Stand-in for uCrop's OverlayView (library not served): the dimmed area and frame drawn over the
// image around the crop rectangle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.crop.callback.OverlayChangeListener;

public class OverlayView extends View {

    /** The crop rectangle. */
    public final RectF b = new RectF();
    /** Told when the crop rectangle changes. */
    public OverlayChangeListener ad;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /** Recomputes what is drawn from the crop rectangle and tells the listener. */
    public void b() {
        path.reset();
        path.addRect(b, Path.Direction.CW);
        if (ad != null) ad.onCropRectUpdated(new RectF(b));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipOutRect(b);
        canvas.drawColor(dimPaint.getColor());
        canvas.restore();
        canvas.drawRect(b, framePaint);
    }
}
