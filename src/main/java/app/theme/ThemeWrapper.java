/*
 * Builds a themed Context for a view from its attributes. A base theme is resolved from a style
 * attribute and wrapped in a ContextThemeWrapper. Optional extra styles are layered on top, and
 * finally android:theme or the app theme attribute. When no base theme is found, or the context
 * already uses it, the input context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeWrapper {
    public static final int[] THEME_ATTRS = new int[] { android.R.attr.theme, R.attr.theme };
    /**
     * Single attribute that getThemeResId resolves, together with the default style attribute and
     * resource, to find the base theme.
     */
    public static final int[] STYLE_ATTRS = new int[] { 2130969535 };

    /**
     * Passes an empty style list, so only the base theme and the theme attributes are applied.
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return wrapWithStyles(context, attrs, new int[0], defStyleAttr, defStyleRes);
    }

    public static Context wrapWithStyles(Context context, AttributeSet attrs, int[] styles, int defStyleAttr, int defStyleRes) {
        final int themeId = getThemeResId(context, attrs, defStyleAttr, defStyleRes);
        // A context that is already a wrapper with the same theme is reused, so an identical theme
        // is not stacked twice.
        final boolean inheritContext = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        if (themeId != 0 && !inheritContext) {
            final ContextThemeWrapper appliedContext = new ContextThemeWrapper(context, themeId);

            final int styleAttrsCount = styles.length;
            final int[] styleResIds = new int[styleAttrsCount];

            if (styles.length > 0) {
                final TypedArray ta = context.obtainStyledAttributes(attrs, styles, defStyleAttr, defStyleRes);
                for (int i = 0; i < styles.length; ++i) {
                    styleResIds[i] = ta.getResourceId(i, 0);
                }
                ta.recycle();
            }

            // Each nonzero style is applied with force true, so a later style overrides attributes
            // set by an earlier one or by the base theme.
            for (int i = 0; i < styleAttrsCount; ++i) {
                final int styleResId = styleResIds[i];
                if (styleResId != 0) {
                    appliedContext.getTheme().applyStyle(styleResId, true);
                }
            }

            int resId = 0;
            // Get the value of android:theme, falling back to the app theme attribute.
            final TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            final int androidThemeId = ta.getResourceId(0, 0); // This is android:theme
            final int appThemeId = ta.getResourceId(1, 0); // This is the app theme attribute
            ta.recycle();
            if (androidThemeId != 0) {
                resId = androidThemeId;
            } else if (appThemeId != 0) {
                resId = appThemeId;
            }

            // Applied last, so android:theme or the app theme attribute overrides both the base
            // theme and the extra styles; android:theme wins when both are set.
            if (resId != 0) {
                appliedContext.getTheme().applyStyle(resId, true);
            }

            return appliedContext;
        }
        return context;
    }

    /**
     * @return theme resId if valid, 0 otherwise
     */
    private static int getThemeResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = 0;
        final TypedArray ta = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        themeId = ta.getResourceId(0, 0);
        ta.recycle();
        return themeId;
    }
}
