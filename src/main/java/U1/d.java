/*
 * Touch listener that consumes every touch event on its view by returning true, whatever int it
 * was built with.
 */
package U1;

import android.view.MotionEvent;
import android.view.View;

public final class d implements View.OnTouchListener {
    public final int b;

    public d(int i) {
        this.b = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.b) {
            case 0:

                return true;
            default:

                return true;
        }
    }
}
