package n0;

import java.util.ArrayList;
import java.util.List;

/** Glide's GifHeader under its renamed names: the frame count and the frames of a GIF. */
public final class d {
    /** The number of frames. */
    public final int d;
    /** The frames (c_2), in order. */
    public final List<c_2> f;

    public d(List<c_2> frames) {
        this.f = new ArrayList<>(frames);
        this.d = frames.size();
    }
}
