package app.util;

/**
 * 缓冲区容器：持有共享的 long 数组缓冲。
 *
 */
public class BufferHolder {
    /**
     * final fixes the array reference only; its two elements stay writable by every caller.
     */
    public static final long[] buffer = new long[2];
}
