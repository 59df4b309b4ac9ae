package engine;

/** Glide's Resource under the name the encoders here use (the same as s0.a). */
public interface ResourceHolder extends s0.a {
}
