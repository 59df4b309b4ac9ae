// Stand-in for ShapeView's ShapeLinearLayout (library not served): draws its shape background from its builder.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import w2.c_2;

/** {@link LinearLayout} whose background is the shape of {@link #getShapeDrawableBuilder()}. */
public class ShapeLinearLayout extends LinearLayout {

    private c_2 shapeDrawableBuilder;

    public ShapeLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        shapeDrawableBuilder = new c_2(this);
        // Layout attributes named shape_* give the first shape; without them the background
        // stays as the layout set it, and the builder starts from its colour and corners.
        if (shapeDrawableBuilder.readAttributes(context, attrs)) {
            shapeDrawableBuilder.intoBackground();
        } else {
            shapeDrawableBuilder.readBackground(getBackground());
        }
    }

    public c_2 getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
