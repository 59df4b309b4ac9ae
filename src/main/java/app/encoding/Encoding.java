/*
 * Base for encoders whose encode fills in bytes, their length and a type tag.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public abstract class Encoding {
    public byte[] bytes;
    public byte length;
    public byte type;

    public abstract void encode() throws UnsupportedEncodingException;
}
