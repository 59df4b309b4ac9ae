/*
 * Draws a tooltip bubble with its text centred on one line, on top of the shape drawn by the
 * superclass. When arrowEnabled is set, onBoundsChange rebuilds the shape appearance model so that
 * its edge l comes from createArrowShape. That arrow offset and the canvas shift in draw both come
 * from getArrowOffsetX, which depends on anchorRect, the bounds, padding and margin. Intrinsic
 * size follows the measured text, horizontalPadding and the minimum sizes.
 */
package app.tooltip;

import S1.i_2;
import S1.n;
import S1.q_2;
import S1.t_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.material.internal.A;
import com.google.android.material.internal.B_2;

import app.ui.adapter.LayoutChangeListener;

public final class TooltipDrawable extends n implements A {

    public final Context context;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final B_2 textDrawableHelper =
            new B_2(this);
    public int padding;
    public int minWidth;
    public int minHeight;
    public int arrowSize;
    public int margin;
    public final LayoutChangeListener hideRunnable = new LayoutChangeListener(this, 3);
    public int horizontalPadding;
    public boolean arrowEnabled;
    public final Rect anchorRect = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotXFraction = 0.5f;
    public float pivotYFraction = 0.5f;
    public float textAlpha = 1.0f;
    public CharSequence text;


    public TooltipDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.context = context;
        textDrawableHelper.b.density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes the x passed to drawText the middle of the text, which is why
        // draw passes bounds.centerX().
        textDrawableHelper.b.setTextAlign(Paint.Align.CENTER);
    }


    // 生成底边箭头，偏移量限制在气泡宽度范围内
    public final q_2 createArrowShape() {
        // Negates the horizontal shift that draw applies to the canvas, so this offset works
        // against that translation.
        float offsetX = -getArrowOffsetX();
        double v = arrowSize;
        // Clamp limit is half of (width − √2·arrowSize), e.g. width 200 and arrowSize 10 give (200
        // − 14.14) / 2 ≈ 92.93, so the offset stays within ±92.93.
        double sqrt = getBounds().width() - (Math.sqrt(2.0) * v);
        float arrowSlantDeg2 = (float) (sqrt / 2.0);
        float clampedOffset = Math.min(Math.max(offsetX, -arrowSlantDeg2), arrowSlantDeg2);
        i_2 bottomRightCorner = new i_2(arrowSize);
        return new q_2(bottomRightCorner, clampedOffset);
    }


    // 气泡超出锚点区域时的水平偏移
    public final float getArrowOffsetX() {
        // Shift is negative when anchorRect.right, less padding and margin, falls left of
        // bounds.right: bounds.right 300, anchor right 280, padding 8, margin 4 give −32. The left
        // test is checked only after that, and 0 means no shift.
        if (anchorRect.right - getBounds().right - padding - margin < 0) {
            return anchorRect.right - getBounds().right - padding - margin;
        } else if (anchorRect.left - getBounds().left - padding + margin > 0) {
            return anchorRect.left - getBounds().left - padding + margin;
        }
        return 0f;
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore keep the scale and translate below from leaking into the caller's
        // canvas.
        canvas.save();

        float offsetX = getArrowOffsetX();
        // Moves the content up by (√2 − 1)·arrowSize, e.g. about 4.14 px for arrowSize 10.
        float offsetY = (float) -(Math.sqrt(2.0) * arrowSize - arrowSize);

        // Scales about a pivot at pivotXFraction and pivotYFraction of the bounds, which defaults
        // to the centre at factor 1. The translate comes after the scale, so it works in scaled
        // units.
        canvas.scale(
                scaleX,
                scaleY,
                getBounds().left + (getBounds().width() * pivotXFraction),
                getBounds().top + (getBounds().height() * pivotYFraction));
        canvas.translate(offsetX, offsetY);

        super.draw(canvas);
        if (text != null) {
            Rect bounds = getBounds();
            textDrawableHelper.b.getFontMetrics(fontMetrics);
            // Baseline that centres the glyphs vertically: ascent −30, descent 8 and centerY 50
            // give 50 − (−22 / 2) = 61.
            int y = (int) (bounds.centerY()
                    - ((fontMetrics.descent
                    + fontMetrics.ascent)
                    / 2.0f));
            // textAlpha (0–1, scaled to 0–255) and the drawable state reach the text paint only in
            // this branch.
            if (textDrawableHelper.h != null) {
                textDrawableHelper.b.drawableState = getState();
                textDrawableHelper.h.e(context, textDrawableHelper.b, textDrawableHelper.c);
                textDrawableHelper.b.setAlpha((int) (textAlpha * 255.0f));
            }
            CharSequence s = text;
            canvas.drawText(s, 0, s.length(), bounds.centerX(), y, textDrawableHelper.b);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // Height is the larger of the text size and minHeight, truncated to int.
        return (int) Math.max(textDrawableHelper.b.getTextSize(), (float) minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float intrinsicWidth =
                (float) ((2 * horizontalPadding) + (text == null ? 0 : textDrawableHelper.b(text.toString())));
        return (int) Math.max(intrinsicWidth, (float) minWidth);
    }


    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Rebuilt on every bounds change because the arrow clamp uses the bounds width and the
        // offset uses the bounds edges.
        if (arrowEnabled) {
            t_2.b_2 builder =
                    c.b.i();
            builder.l = createArrowShape();
            setShapeAppearanceModel(builder.b());
        }
    }

}
