/*
 * Draws a span as outlined text: each draw strokes the glyphs in strokeColor at strokeWidth, then
 * fills them in fillColor unless that is transparent. The horizontal start is recomputed from the
 * host TextView's gravity and layout direction, and getAlignment reports the matching
 * Layout.Alignment. For that reason host.target must be a TextView whenever the span is drawn or
 * asked for alignment. The caller sets the colour and width fields after construction, and they
 * are read at draw time.
 */
package textspan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.AlignmentSpan;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.task.DelegatingListener;

public final class StrokedTextSpan extends ReplacementSpan implements AlignmentSpan {

    /**
     * Reused on every draw and overwritten from the incoming paint each time.
     */
    public final Paint strokePaint;
    
    public final DelegatingListener host;
    
    public StrokedTextSpan(DelegatingListener host) {
        this.host = host;
        strokePaint = new Paint();
    }

    public float textWidth;
    /*文字主要颜色*/
    public int fillColor;
    /*文字的边框颜色*/
    public int strokeColor;
    /*文字的边框大小*/
    public int strokeWidth;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        textWidth = paint.measureText(text, start, end);
        // Copying the paint's font metrics keeps the line height the same as for unspanned text;
        // fm is null when only the width is wanted.
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fmi.top;
            fm.ascent = fmi.ascent;
            fm.descent = fmi.descent;
            fm.bottom = fmi.bottom;
        }
        return (int) textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int prevAlpha = paint.getAlpha();
        // Both passes are drawn at full alpha, and the previous alpha is restored at the end.
        if (prevAlpha != 255) {
            paint.setAlpha(255);
        }
        float width = paint.measureText(text, start, end);
        TextView widget = (TextView) host.target;
        int left = widget.getPaddingLeft();
        int right = widget.getPaddingRight();
        // Content width. With a 600 px canvas and 20 px padding on each side this is 560, so 200
        // px of right-aligned text starts at x = 360 and centred text at 180.
        float viewSize = canvas.getWidth() - left - right;
    
        int gravity = widget.getGravity();
    
        final boolean isRtlLayout =
                widget.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    
        // Left-type gravity keeps the incoming x; the Math.max calls below pin text wider than the
        // view to x = 0.
        if (hasFlag(gravity, Gravity.LEFT) && !hasFlag(gravity, Gravity.RELATIVE_LAYOUT_DIRECTION)) {
            // Leave as is.
        } else if (hasFlag(gravity, Gravity.RIGHT) && !hasFlag(gravity, Gravity.RELATIVE_LAYOUT_DIRECTION)) {
            x = Math.max(viewSize - width, 0);
        } else if (isRtlLayout && hasFlag(gravity, Gravity.END)) {
            // In the RTL mode Gravity.END is like Gravity.LEFT.
            // Leave as is.
        } else if (!isRtlLayout && hasFlag(gravity, Gravity.END)) {
            x = Math.max(viewSize - width, 0);
        } else if (isRtlLayout && hasFlag(gravity, Gravity.START)) {
            x = Math.max(viewSize - width, 0);
        } else if (!isRtlLayout && hasFlag(gravity, Gravity.START)) {
            // Leave as is.
        } else if (hasFlag(gravity, Gravity.CENTER_HORIZONTAL) || hasFlag(gravity, Gravity.CENTER)) {
            // The centre case is tested last: LEFT and RIGHT both contain the CENTER_HORIZONTAL
            // bit, and hasFlag needs every bit of the flag, so an earlier centre test would
            // capture them.
            x = Math.max((viewSize - width) / 2, 0);
        }
        
        Paint strokePaint = this.strokePaint;
        // Copying the paint keeps its typeface and size; the shader is then dropped so the outline
        // is a solid strokeColor.
        strokePaint.set(paint);
        strokePaint.setShader(null);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setTextSize(paint.getTextSize());
        //边线
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        canvas.drawText(text, start, end, x, y, strokePaint);
        
        //填充
        if (fillColor != Color.TRANSPARENT) {
            paint.setColor(fillColor);
            canvas.drawText(text, start, end, x, y, paint);
        }
        
        paint.setAlpha(prevAlpha);
    }

    @Override
    public Layout.Alignment getAlignment() {
        int gravity = ((TextView) host.target).getGravity();
    
        final boolean isRtlLayout =
                ((TextView) host.target).getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    
        if (hasFlag(gravity, Gravity.LEFT) && !hasFlag(gravity, Gravity.RELATIVE_LAYOUT_DIRECTION)) {
            // ALIGN_NORMAL and ALIGN_OPPOSITE are relative to text direction, so absolute LEFT and
            // RIGHT swap between them under an RTL layout.
            return isRtlLayout ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        } else if (hasFlag(gravity, Gravity.RIGHT) && !hasFlag(gravity, Gravity.RELATIVE_LAYOUT_DIRECTION)) {
            return isRtlLayout ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE;
        } else if (hasFlag(gravity, Gravity.START)) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else if (hasFlag(gravity, Gravity.END)) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        } else if (hasFlag(gravity, Gravity.CENTER_HORIZONTAL) || hasFlag(gravity, Gravity.CENTER)) {
            return Layout.Alignment.ALIGN_CENTER;
        }
    
        // Reached when no horizontal gravity bits are set.
        return Layout.Alignment.ALIGN_NORMAL;
    }

    /**
     * True only when every bit of flag is set; for example, hasFlag(Gravity.START, Gravity.LEFT)
     * holds because START includes the LEFT bits.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
