package app.shape;

/** Turns a size into another size (e.g. an absolute size into one relative to the bounds). */
public interface Normalizer {
    Measurable normalize(Measurable size);
}
