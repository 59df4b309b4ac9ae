/*
 * Holds two option keys, each built from a default and a name; StreamGifDecoder.c reads
 * DISABLE_ANIMATION, which defaults to false.
 */
package app.gif;

public abstract class GifOptions {
  public static final q0.j_2 DECODE_FORMAT;
  public static final q0.j_2 DISABLE_ANIMATION;

  static {
    DECODE_FORMAT =
        q0.j_2.b(
            q0.b_2.d, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    DISABLE_ANIMATION =
        q0.j_2.b(
            Boolean.valueOf(false),
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
  }
}
