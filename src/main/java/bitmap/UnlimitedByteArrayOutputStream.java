/*
 * Buffers reads from the wrapped stream so a caller can mark, read ahead and reset. When reads run
 * past count, fill drops the buffer if no mark is held or the mark limit is passed; otherwise it
 * slides the marked bytes to the front or grows the buffer. Both read methods serve bytes from the
 * buffer and call fill only once it is used up.
 */
package bitmap;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream that can go back to its mark (Glide's RecyclableBufferedInputStream): the
 * buffer ({@link #bytes}) grows as needed while the mark is held, up to {@link #position} bytes.
 */
public class UnlimitedByteArrayOutputStream extends FilterInputStream {
    /** The buffer. */
    public byte[] bytes;
    /** How many bytes past the mark may be read and still be reset to (the mark limit). */
    public int position;

    private int count;
    private int pos;
    private int markPos = -1;

    public UnlimitedByteArrayOutputStream(InputStream in, int bufferSize) {
        super(in);
        this.bytes = new byte[bufferSize];
    }

    private int fill() throws IOException {
        // Example: a mark at 10 with limit 100 and pos now at 120 gives 110 >= 100, so the mark is
        // dropped and the buffer restarts at index 0.
        if (markPos == -1 || pos - markPos >= position) {
            markPos = -1;
            pos = 0;
            count = 0;
        } else if (pos >= bytes.length) {
            if (markPos > 0) {
                System.arraycopy(bytes, markPos, bytes, 0, pos - markPos);
                pos -= markPos;
                count = pos;
                markPos = 0;
            } else {
                // Doubles the buffer but caps it at the mark limit: with 8 bytes and a limit of 12
                // the new size is min(16, max(12, 9)) = 12.
                byte[] grown = new byte[Math.min(bytes.length * 2, Math.max(position, bytes.length + 1))];
                System.arraycopy(bytes, 0, grown, 0, count);
                bytes = grown;
            }
        }
        // Reached once the buffer already holds the full mark limit; returning -1 here makes the
        // read methods report end of stream.
        if (pos >= bytes.length) {
            return -1;
        }
        int read = in.read(bytes, pos, bytes.length - pos);
        // A read of 0 or -1 leaves count at pos, so no new bytes are taken as available.
        count = read <= 0 ? pos : pos + read;
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        if (pos >= count && fill() <= 0) {
            return -1;
        }
        return bytes[pos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int done = 0;
        while (done < length) {
            if (pos >= count && fill() <= 0) {
                return done == 0 ? -1 : done;
            }
            int n = Math.min(length - done, count - pos);
            System.arraycopy(bytes, pos, buffer, offset + done, n);
            pos += n;
            done += n;
        }
        return done;
    }

    @Override
    public synchronized int available() throws IOException {
        return (count - pos) + in.available();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // Keeps the largest limit seen so far, so a later mark with a smaller limit never shrinks
        // it.
        position = Math.max(position, readLimit);
        markPos = pos;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (markPos == -1) {
            throw new IOException("Mark has been invalidated, pos: " + pos + " markLimit: " + position);
        }
        pos = markPos;
    }
}
