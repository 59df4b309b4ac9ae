package app.shape;

/**
 * Marker for size operators that rescale sizes; implementers do the work through
 * {@link Normalizer#normalize}.
 */
public interface Scaler {
}
