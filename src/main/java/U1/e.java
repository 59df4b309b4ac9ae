package U1;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class e {
    public static final int b;

    static {
        b = 0;
        // material's AnimationUtils.LINEAR_INTERPOLATOR (a LinearInterpolator); r1.b_2 is not in the tree.
        LinearInterpolator interpolator = new LinearInterpolator();
        // Static init binds a mode-0 callback Handler to the main thread's looper.
        new Handler(Looper.getMainLooper(), new b_2(0));
    }
}
