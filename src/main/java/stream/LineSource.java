package stream;

import java.io.EOFException;
import java.io.IOException;

import okio.BufferedSource;

/**
 * A source of text lines with a byte limit, read by the HTTP header reader
 * (FragmentListener mode 2). Lines come from an okio buffered source.
 */
public final class LineSource {
    private final BufferedSource source;

    public LineSource(BufferedSource source) {
        this.source = source;
    }

    /**
     * Reads one UTF-8 line without its line break. Throws EOFException when the stream ends
     * before a line break or when the line is longer than limit bytes.
     */
    public String readLine(long limit) throws EOFException {
        try {
            return source.readUtf8LineStrict(limit);
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            EOFException eof = new EOFException(e.getMessage());
            eof.initCause(e);
            throw eof;
        }
    }
}
