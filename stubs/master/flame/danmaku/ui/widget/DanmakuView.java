// Stand-in for DanmakuFlameMaster's DanmakuView (library not served): a view that would draw
// scrolling comments; here it draws none, but keeps the library's resume-retry handshake.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    /** Message that resumes drawing. */
    public static final int MSG_RESUME = 3;
    /** Message of a pending pause. */
    public static final int MSG_PAUSE = 7;

    /** Drawing handler; null until prepared. */
    public Handler handler;
    /** How often resuming was tried while the view was not shown. */
    public int mResumeTryCount;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the drawing handler on the main thread. */
    public void prepare() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
    }

    /** Whether the view is on screen: the resume retry stops once it is. */
    public static boolean access$201(DanmakuView view) {
        return view.isShown();
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
