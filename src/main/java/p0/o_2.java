package p0;

import android.os.Handler;

/** Glide's GifFrameLoader.DelayTarget under its renamed name (a GIF frame being loaded). */
public class o_2 extends app.gif.GifFrame {
    public o_2(Handler handler, int index, long targetTime) {
        super(handler, index, targetTime);
    }
}
