package streaming;

/**
 * Whoever a {@link app.stream.StreamState} reports to. StreamState only keeps the reference, so
 * the type declares no callbacks of its own.
 */
public interface StreamListener {
}
