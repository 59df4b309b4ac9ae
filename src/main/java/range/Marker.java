package range;

/** A position in a text or stream, by offset. */
public final class Marker {
    public final int offset;

    public Marker(int offset) {
        this.offset = offset;
    }
}
