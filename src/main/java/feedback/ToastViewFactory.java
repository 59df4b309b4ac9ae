/*
 * Builds a toast-style text bubble in code: centred, light text on a translucent black background
 * with rounded corners, raised slightly off the surface.
 */
package feedback;

import app.overlay.OverlayView2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToastViewFactory implements OverlayView2 {
    @Override
    public final View createView(final Context context) {
        final TextView textView = new TextView(context);
        // Using android.R.id.message lets callers find this text view by the standard message id
        // in order to set its text.
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        // The colour is ARGB: alpha 0xee gives near-opaque white text. The background below uses
        // alpha 0xb3, about 70 percent black.
        textView.setTextColor(0xeeffffff);
        // The 14sp size is converted to pixels first and then set as PX, so font scaling is
        // applied once. At density 2 and font scale 1 it comes to 28px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        // 24dp of horizontal and 16dp of vertical padding, truncated by the int cast. At density 2
        // these become 48px and 32px.
        int p = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        int v = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        textView.setPaddingRelative(p, v, p, v);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xb3000000);
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        textView.setBackground(bg);
        // A 3dp Z value lifts the bubble above views at zero elevation, so it draws over them and
        // can cast a shadow.
        textView.setZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        return textView;
    }
}
