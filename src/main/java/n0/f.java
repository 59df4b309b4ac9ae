package n0;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Glide's StandardGifDecoder under its renamed names: decodes a GIF frame by frame. The header
 * ({@link #m}), frame pointer ({@link #l}) and data ({@link #buffer}) are kept readable as fields.
 * It is a real Glide GifDecoder, so Glide can load its frames.
 */
public class f extends StandardGifDecoder {
    /** The header: frame count and frame delays. */
    public d m;
    /** The index of the current frame, -1 before the first. */
    public int l;
    /** The GIF's data. */
    public ByteBuffer buffer;

    public f(GifDecoder.BitmapProvider provider, GifHeader header, ByteBuffer data) {
        super(provider, header, data);
        refresh();
    }

    /** advance(): moves to the next frame. */
    public void c() {
        advance();
    }

    @Override
    public void advance() {
        super.advance();
        refresh();
    }

    @Override
    public void resetFrameIndex() {
        super.resetFrameIndex();
        refresh();
    }

    @Override
    public synchronized void setData(GifHeader header, ByteBuffer data, int sampleSize) {
        super.setData(header, data, sampleSize);
        refresh();
    }

    private void refresh() {
        int count = getFrameCount();
        List<c_2> frames = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            frames.add(new c_2(getDelay(i)));
        }
        m = new d(frames);
        l = getCurrentFrameIndex();
        buffer = getData();
    }
}
