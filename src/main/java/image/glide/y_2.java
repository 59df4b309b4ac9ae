package image.glide;

/**
 * A transformation of bitmaps that request options may apply optionally, where the resource allows
 * it (Glide's optionalTransform).
 */
public interface y_2 extends q0.o_2 {
}
