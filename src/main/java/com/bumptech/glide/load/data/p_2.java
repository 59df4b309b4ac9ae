package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's InputStreamRewinder and ParcelFileDescriptorRewinder under their renamed name: lets the
 * image readers go back to the start of the data before each read. A stream is buffered in
 * {@link #c} (marked up to 5 MiB); a file descriptor is rewound by {@link #f}.
 */
public final class p_2 {
    /** Mark limit of the buffered stream (Glide's MARK_READ_LIMIT). */
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    /** The buffered stream, or null for a file descriptor. */
    public final RecyclableBufferedInputStream c;
    private final ParcelFileDescriptorRewinder descriptorRewinder;

    public p_2(InputStream source, t0.j_2 pool) {
        c = new RecyclableBufferedInputStream(source, pool.glidePool());
        c.mark(MARK_READ_LIMIT);
        descriptorRewinder = null;
    }

    public p_2(ParcelFileDescriptor descriptor) {
        c = null;
        descriptorRewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    /** rewindAndGet: seeks the file descriptor back to its start and returns it. */
    public ParcelFileDescriptor f() throws IOException {
        return descriptorRewinder.rewindAndGet();
    }
}
