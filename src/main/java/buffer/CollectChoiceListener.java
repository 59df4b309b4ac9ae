package buffer;

/** The backing array of a ByteBuffer and the part of it in use (Glide's ByteBufferUtil.SafeArray). */
public final class CollectChoiceListener {
    public final int offset;
    public final int limit;
    public final byte[] array;

    public CollectChoiceListener(int offset, int limit, byte[] array) {
        this.offset = offset;
        this.limit = limit;
        this.array = array;
    }
}
