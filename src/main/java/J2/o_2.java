package J2;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Holder of the popup a screen part currently shows, in {@link #h} (null when none); releasing
 * the holder dismisses it ({@code h.c()}).
 */
public class o_2 {
    public BasePopupView h;
}
