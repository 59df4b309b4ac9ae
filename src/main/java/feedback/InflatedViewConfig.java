/*
 * Overlay description that inflates the item_continue_practice layout and reports the fixed values
 * given at construction. Constructor arguments map to getters by position, not by name:
 * startOffset is returned as gravity, endOffset as start padding, topOffset as end padding, scale
 * as pivot X, and alpha as alpha.
 */
package feedback;

import app.overlay.OverlayView2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellario.vision.R;

public final class InflatedViewConfig implements OverlayView2 {

    public final int startOffset;
    public final int endOffset;
    public final int topOffset;
    public final float alpha;
    public final float scale;

    public InflatedViewConfig(int startOffset, int endOffset, int topOffset, float alpha, float scale) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.topOffset = topOffset;
        this.alpha = alpha;
        this.scale = scale;
    }

    @Override
    public final int getGravity() {
        return startOffset;
    }

    @Override
    public final float getAlpha() {
        return alpha;
    }

    @Override
    public final View createView(Context context) {
        // With a null root, the layout_ attributes on the layout's root are not applied, so
        // whoever adds the view must supply its layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_continue_practice, null);
    }

    @Override
    public final float getPivotX() {
        return scale;
    }

    @Override
    public final int getPaddingStart() {
        return endOffset;
    }

    @Override
    public final int getPaddingEnd() {
        return topOffset;
    }
}
