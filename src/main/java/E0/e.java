package E0;

/** Glide's ResourceTranscoder under its renamed names: turns a resource into another kind. */
public interface e {
    /** transcode: the new resource, or null. */
    s0.a p(s0.a resource, q0.k_2 options);
}
