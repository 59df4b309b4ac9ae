// Stand-in for ShapeView's ShapeTextView (library not served): draws its shape background from its builder.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

import w2.c_2;
import w2.d;

/** {@link AppCompatTextView} whose background is the shape of {@link #getShapeDrawableBuilder()}. */
public class ShapeTextView extends AppCompatTextView {

    private c_2 shapeDrawableBuilder;
    private d textColorBuilder;

    public ShapeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        textColorBuilder = new d(this);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("shape_textColor".equals(attrs.getAttributeName(i))) {
                textColorBuilder.d = ShapeDrawableBuilder.readColor(context, attrs, i);
                textColorBuilder.c();
            }
        }
    }

    public c_2 getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    public d getTextColorBuilder() {
        return textColorBuilder;
    }
}
