/*
 * Encodes a fixed string as UTF-8 bytes tagged with type 1.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public final class StringEncoding extends Encoding {

    public final String text;

    public StringEncoding(String text) {
        this.text = text;
    }

    @Override
    public final void encode() throws UnsupportedEncodingException {
        this.type = 1;
        this.bytes = this.text.getBytes("UTF-8");
        // The byte cast wraps above 127, so a 200-byte text stores length -56.
        this.length = (byte) this.bytes.length;
    }
}
