/*
 * Lazily creates one StyleAttrs on the first getStyleAttrs call, using right-in enter and null
 * exit animations for both opening and closing, then returns that same instance.
 */
package theme;

import com.tellario.vision.R;

public class StyleHolder {

    public StyleAttrs styleAttrs;

    public final StyleAttrs getStyleAttrs() {
        if (styleAttrs == null) {
            styleAttrs = new StyleAttrs(0);

            styleAttrs.openEnter = R.anim.anim_right_in;
            styleAttrs.openExit = R.anim.anim_null;


            styleAttrs.closeEnter = R.anim.anim_right_in;
            styleAttrs.closeExit = R.anim.anim_null;
        }
        return styleAttrs;
    }
}
