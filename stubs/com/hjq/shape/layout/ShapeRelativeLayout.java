// Stand-in for ShapeView's ShapeRelativeLayout (library not served): draws its shape background from its builder.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import w2.c_2;

/** {@link RelativeLayout} whose background is the shape of {@link #getShapeDrawableBuilder()}. */
public class ShapeRelativeLayout extends RelativeLayout {

    private c_2 shapeDrawableBuilder;

    public ShapeRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
