/*
 * Supplies the shared zero constant used by AlphaUpdateListener and FadeAnimationFactory.
 */
package animation;

import android.graphics.RectF;

/**
 * 默认参数配置
 *
 */
public abstract class Defaults {

    public static final int ZERO;

    static {
        ZERO = 0;
        new RectF();
    }
}
