/*
 * Immutable record tying an encoder to the data class it accepts and the resource class it
 * produces, matched by EncoderRegistry.
 */
package app.share.poster;

public final class EncoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceEncoder encoder;

    public EncoderEntry(Class dataClass, Class resourceClass, ResourceEncoder encoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
