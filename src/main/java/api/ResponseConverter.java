package api;

/**
 * Converts one value into another, e.g. a response body into the declared type (a
 * retrofit2.Converter under another name); failures come as unchecked exceptions.
 */
public interface ResponseConverter {
    Object convert(Object value);
}
