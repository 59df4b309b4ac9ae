/*
 * Holds four public static arrays of attribute resource IDs under component names; the class is
 * abstract and declares nothing else.
 */
package app.ui2;

public abstract class ThemeAttrIds {
    public static final int[] sliderAttrs = {2130968636, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642};
    public static final int[] refreshLayoutAttrs = {2130968657, 2130968659, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698};
    public static final int[] tabLayoutAttrs = {2130968945, 2130969294, 2130969316, 2130969317, 2130969550, 2130969896};
    public static final int[] pullRefreshAttrs = {2130970130, 2130970131};
}
