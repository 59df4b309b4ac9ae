package bytes;

/** A resource holding bytes (Glide's BytesResource): encoded images, GIF data. */
public class BytesResource implements resource.Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    /** The number of bytes held. */
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Plain bytes; the garbage collector frees them.
    }
}
