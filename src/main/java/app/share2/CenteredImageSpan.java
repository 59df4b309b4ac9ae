/*
 * Draws an image span vertically centered on the text line and shifted right by a fixed pixel
 * padding.
 */
package app.share2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public final int leftPadding;

    public CenteredImageSpan(int padding, Drawable drawable) {
        super(drawable);
        this.leftPadding = padding;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = this.getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // 让图片中心与文字中心对齐
        y += (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().height() / 2;
        // y is the baseline. Adding the midpoint of ascent (negative) and descent reaches the text
        // center, and subtracting half the drawable height places its top so the two centers
        // align. save/restore keeps the translation from leaking into later drawing.
        canvas.translate(x + this.leftPadding, y);
        drawable.draw(canvas);
        canvas.restore();
    }
}
