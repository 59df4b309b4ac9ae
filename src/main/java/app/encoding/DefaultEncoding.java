/*
 * Empty final subclass of BaseEncoding that adds no members of its own.
 */
package app.encoding;

public final class DefaultEncoding extends BaseEncoding {
}
