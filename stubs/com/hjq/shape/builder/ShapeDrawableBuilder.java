// Stand-in for ShapeView's ShapeDrawableBuilder (library not served): builds a GradientDrawable and sets it as the view's background.
package com.hjq.shape.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shape settings of one view. The public fields keep the names the app's code writes directly
 * ({@code f} solid colour, {@code p} solid gradient colours, {@code u} stroke colour, {@code aa}
 * stroke gradient colours); a change reaches the view only through {@link #intoBackground()}
 * (also named {@link #c()} and {@link #apply()}).
 */
public class ShapeDrawableBuilder {

    private final View view;

    /** GradientDrawable shape: RECTANGLE, OVAL, LINE or RING. */
    public int shape = GradientDrawable.RECTANGLE;
    /** Solid fill colour. */
    public int f = Color.TRANSPARENT;
    /** Fill gradient colours; when not null they replace {@link #f}. */
    public int[] p;
    /** Gradient angle in degrees (0 left to right, 90 bottom to top), a multiple of 45. */
    public int gradientAngle;
    /** Stroke colour. */
    public int u = Color.TRANSPARENT;
    /** Stroke gradient colours; GradientDrawable strokes are plain, so the first colour is used. */
    public int[] aa;
    /** Stroke width in pixels; 0 draws no stroke. */
    public int strokeWidth;
    /** Dash length and gap of the stroke in pixels; 0 draws a solid stroke. */
    public float dashWidth;
    public float dashGap;
    /** Corner radii in pixels. */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** Reads the {@code shape_*} attributes of a layout; returns true when any was present. */
    public boolean readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return false;
        }
        boolean found = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("shape_")) {
                continue;
            }
            found = true;
            switch (name) {
                case "shape_type":
                case "shape":
                    shape = attrs.getAttributeIntValue(i, GradientDrawable.RECTANGLE);
                    break;
                case "shape_solidColor":
                    f = readColor(context, attrs, i);
                    break;
                case "shape_startColor":
                case "shape_solidGradientStartColor":
                    p = withColor(p, 0, readColor(context, attrs, i));
                    break;
                case "shape_centerColor":
                case "shape_solidGradientCenterColor":
                    p = withColor(p, 1, readColor(context, attrs, i));
                    break;
                case "shape_endColor":
                case "shape_solidGradientEndColor":
                    p = withColor(p, 2, readColor(context, attrs, i));
                    break;
                case "shape_angle":
                case "shape_solidGradientOrientation":
                    gradientAngle = attrs.getAttributeIntValue(i, 0);
                    break;
                case "shape_strokeColor":
                    u = readColor(context, attrs, i);
                    break;
                case "shape_strokeWidth":
                    strokeWidth = (int) readDimension(context, attrs, i);
                    break;
                case "shape_dashWidth":
                case "shape_strokeDashSize":
                    dashWidth = readDimension(context, attrs, i);
                    break;
                case "shape_dashGap":
                case "shape_strokeDashGap":
                    dashGap = readDimension(context, attrs, i);
                    break;
                case "shape_radius":
                    setRadius(readDimension(context, attrs, i));
                    break;
                case "shape_topLeftRadius":
                case "shape_radiusInTopLeft":
                    topLeftRadius = readDimension(context, attrs, i);
                    break;
                case "shape_topRightRadius":
                case "shape_radiusInTopRight":
                    topRightRadius = readDimension(context, attrs, i);
                    break;
                case "shape_bottomLeftRadius":
                case "shape_radiusInBottomLeft":
                    bottomLeftRadius = readDimension(context, attrs, i);
                    break;
                case "shape_bottomRightRadius":
                case "shape_radiusInBottomRight":
                    bottomRightRadius = readDimension(context, attrs, i);
                    break;
                default:
                    break;
            }
        }
        return found;
    }

    /**
     * Starts from a background the layout gave the view (a colour or a shape drawable), so later
     * colour changes keep its corners.
     */
    public void readBackground(Drawable background) {
        if (background instanceof ColorDrawable) {
            f = ((ColorDrawable) background).getColor();
        } else if (background instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) background;
            shape = gradient.getShape();
            if (gradient.getColor() != null) {
                f = gradient.getColor().getDefaultColor();
            }
            float[] radii = null;
            try {
                radii = gradient.getCornerRadii();
            } catch (NullPointerException e) {
                // No per-corner radii were set.
            }
            if (radii != null && radii.length == 8) {
                topLeftRadius = radii[0];
                topRightRadius = radii[2];
                bottomRightRadius = radii[4];
                bottomLeftRadius = radii[6];
            } else {
                setRadius(gradient.getCornerRadius());
            }
        }
    }

    public ShapeDrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        f = color;
        p = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        p = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        u = color;
        aa = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** Sets all four corner radii, in pixels. */
    public ShapeDrawableBuilder setRadius(float radius) {
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        return this;
    }

    /** Same as {@link #setRadius(float)}. */
    public ShapeDrawableBuilder e(float radius) {
        return setRadius(radius);
    }

    /** The drawable for the current settings. */
    public Drawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (p != null && p.length >= 2) {
            drawable.setOrientation(orientation(gradientAngle));
            drawable.setColors(p);
        } else if (p != null && p.length == 1) {
            drawable.setColor(p[0]);
        } else {
            drawable.setColor(f);
        }
        if (strokeWidth > 0) {
            int strokeColor = aa != null && aa.length > 0 ? aa[0] : u;
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        }
        drawable.setCornerRadii(new float[] {
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return drawable;
    }

    /** Applies the settings: the view's background becomes the built shape. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    /** Same as {@link #intoBackground()}. */
    public void c() {
        intoBackground();
    }

    /** Same as {@link #intoBackground()}. */
    public void apply() {
        intoBackground();
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    private static int[] withColor(int[] colors, int index, int color) {
        int[] out = new int[Math.max(index + 1, colors == null ? 0 : colors.length)];
        if (colors != null) {
            System.arraycopy(colors, 0, out, 0, colors.length);
        }
        out[index] = color;
        return out;
    }

    /** A colour attribute: a resource reference or a literal value. */
    public static int readColor(Context context, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return context.getColor(resId);
        }
        String value = attrs.getAttributeValue(index);
        if (value == null || value.isEmpty()) {
            return Color.TRANSPARENT;
        }
        if (value.startsWith("#")) {
            return Color.parseColor(value);
        }
        try {
            return (int) Long.parseLong(value);
        } catch (NumberFormatException e) {
            return attrs.getAttributeIntValue(index, Color.TRANSPARENT);
        }
    }

    /** A dimension attribute in pixels: a resource reference or a literal like "12dp". */
    public static float readDimension(Context context, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return context.getResources().getDimension(resId);
        }
        String value = attrs.getAttributeValue(index);
        if (value == null) {
            return 0;
        }
        value = value.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}, {"pt", "3"}, {"in", "4"}, {"mm", "5"}};
        for (String[] u : units) {
            if (value.endsWith(u[0])) {
                number = value.substring(0, value.length() - u[0].length());
                unit = Integer.parseInt(u[1]);
                break;
            }
        }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(number),
                    context.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
