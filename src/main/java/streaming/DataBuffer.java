package streaming;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of a stream received so far, held in memory ({@link app.stream.StreamState#buffer}).
 */
public final class DataBuffer extends ByteArrayOutputStream {
}
