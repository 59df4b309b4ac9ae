/*
 * Glide calls this while an ImageDecoder reads an image header. It picks the memory allocator and
 * partial-image policy, then works out a target size from the real image size, the requested size
 * and the load's DownsampleStrategy.
 */
package decode;

import android.graphics.ImageDecoder;
import android.util.Size;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.target.Target;

import options.EncodeOptions;

/**
 * Sets up an ImageDecoder once the image's header (its size) is known: scales the image to the
 * requested width and height by the load's DownsampleStrategy, and decodes into software memory
 * unless the load allows hardware bitmaps.
 */
public final class HeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    private final int requestedWidth;
    private final int requestedHeight;
    private final Options options;

    public HeaderDecodeListener(int requestedWidth, int requestedHeight, EncodeOptions options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        // With no options given, an empty Options makes both lookups below return null, so
        // decoding falls back to software memory and the default strategy.
        this.options = options != null ? options.glideOptions() : new Options();
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Boolean allowHardware = options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        if (allowHardware == null || !allowHardware) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        // Returning false makes an incomplete image fail the decode instead of yielding a partly
        // drawn bitmap.
        decoder.setOnPartialImageListener(e -> false);

        Size size = info.getSize();
        // SIZE_ORIGINAL means keep the image's own dimension on that axis.
        int width = requestedWidth == Target.SIZE_ORIGINAL ? size.getWidth() : requestedWidth;
        int height = requestedHeight == Target.SIZE_ORIGINAL ? size.getHeight() : requestedHeight;
        // An unknown or non-positive size leaves the decoder at full size; the allocator and
        // partial-image settings above still apply.
        if (size.getWidth() <= 0 || size.getHeight() <= 0 || width <= 0 || height <= 0) {
            return;
        }
        DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
        if (strategy == null) {
            strategy = DownsampleStrategy.DEFAULT;
        }
        // For example, a scale of 0.25 on a 4000×3000 image gives 1000×750, rounded to the nearest
        // pixel.
        float scale = strategy.getScaleFactor(size.getWidth(), size.getHeight(), width, height);
        int targetWidth = Math.round(scale * size.getWidth());
        int targetHeight = Math.round(scale * size.getHeight());
        if (targetWidth > 0 && targetHeight > 0) {
            decoder.setTargetSize(targetWidth, targetHeight);
        }
    }
}
