// Stand-in for DanmakuFlameMaster's DanmakuTouchHelper (library not served; the app's files name it
// master.flame.danmaku.ui.widget.b_2): hit-tests taps against the comments of a danmaku view.
package master.flame.danmaku.ui.widget;

import android.graphics.RectF;
import android.view.View;

public class b_2 {

    /** The danmaku view. */
    public final View c;
    /** Reused hit rectangle. */
    public final RectF d = new RectF();

    public b_2(View danmakuView) {
        this.c = danmakuView;
    }
}
