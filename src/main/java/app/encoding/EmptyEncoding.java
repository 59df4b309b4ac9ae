/*
 * Encodes nothing: encode sets type 2 with a zero-length byte array.
 */
package app.encoding;

public final class EmptyEncoding extends Encoding {
    @Override
    public final void encode() {
        this.type = 2;
        this.bytes = new byte[0];
        this.length = 0;
    }
}
