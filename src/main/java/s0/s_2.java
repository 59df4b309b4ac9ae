package s0;

/** Glide's EngineResource.ResourceListener under its renamed names: hears that a resource is free. */
public interface s_2 {
    /** onResourceReleased: nothing uses the resource kept under {@code key} any more. */
    void f(q0.g_2 key, aa_2 resource);
}
