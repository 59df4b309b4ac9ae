package resource;

/** Glide's Resource under the name the transcoders here use (the same as s0.a). */
public interface Resource extends s0.a {
}
