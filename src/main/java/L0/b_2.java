/*
 * Exposes a ByteBuffer as an InputStream. Glide's buffer stream is built once in the constructor,
 * and each read, skip, available and mark call is forwarded to it.
 */
package L0;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads a ByteBuffer as a stream, from its position (Glide's ByteBufferUtil.ByteBufferStream). */
public final class b_2 extends InputStream {
    private final InputStream stream;

    public b_2(ByteBuffer buffer) {
        // Reading starts at the buffer's current position and advances it as bytes are consumed.
        // To read from the start, rewind the buffer first, for example with d.rewind.
        this.stream = ByteBufferUtil.toStream(buffer);
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return stream.read(buffer, offset, count);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public long skip(long count) throws IOException {
        return stream.skip(count);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public synchronized void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }
}
