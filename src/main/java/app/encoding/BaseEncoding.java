package app.encoding;

/**
 * Base of a packet's data part (TaggedDispatcher.buildPacket takes a DefaultEncoding as its data);
 * it carries no fields of its own.
 */
public class BaseEncoding {
}
