/*
 * Draws a static radar grid of nested pentagons. onDraw takes the centre and radius from the
 * view's size and fills and outlines each layer from the outermost in. It then draws a spoke from
 * the centre to each outer vertex. buildPolygon rebuilds the one shared Path for each layer, so
 * each layer is drawn before the next one is built.
 */
package com.tellario.vision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The radar chart of the learning statistics page: concentric polygon layers with one axis per
 * skill (listening, speaking, reading, writing, words), drawn as the chart's background grid.
 */
public class LayeredRadarChartView extends View {
    /**
     * AXES sets both the polygon's vertex count and the number of spokes; both loops use the same
     * angle formula, so each spoke ends on a vertex.
     */
    private static final int AXES = 5;
    private static final int LAYERS = 4;
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LayeredRadarChartView(Context context) {
        this(context, null);
    }

    public LayeredRadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayeredRadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layerPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#D6E4FF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using the smaller half-dimension keeps the shape inside a view that is not square. For
        // 400x300, cx is 200, cy is 150 and the radius is 0.9 × 150 = 135.
        float radius = Math.min(cx, cy) * 0.9f;
        // Outer layers first, each a lighter shade, so inner layers paint over them.
        for (int layer = LAYERS; layer >= 1; layer--) {
            // Layer 4 uses the full radius and layer 1 a quarter of it; with a radius of 135 that
            // gives 135, 101.25, 67.5 and 33.75.
            float r = radius * layer / LAYERS;
            buildPolygon(cx, cy, r);
            // The fill colour depends on whether the layer number is even or odd, so neighbouring
            // bands alternate.
            layerPaint.setColor(layer % 2 == 0 ? Color.parseColor("#F2F6FF") : Color.parseColor("#E6EEFF"));
            canvas.drawPath(path, layerPaint);
            // The outline is drawn after the fill so this layer's own fill does not cover it.
            canvas.drawPath(path, linePaint);
        }
        for (int i = 0; i < AXES; i++) {
            // Angles start at the top (-π/2) and step by 72°. Since screen y grows downward, the
            // vertices go clockwise.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / AXES;
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), linePaint);
        }
    }

    /**
     * Resets and overwrites the shared path field, so a caller must use the path before building
     * the next one.
     */
    private void buildPolygon(float cx, float cy, float r) {
        path.reset();
        for (int i = 0; i < AXES; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / AXES;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            // The first vertex starts a new contour; close() then adds the last edge back to it.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
