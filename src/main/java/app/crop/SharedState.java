/*
 * A singleton holding one untyped public value that any code can read and write without
 * synchronization.
 */
package app.crop;

public final class SharedState {

    public static final SharedState INSTANCE = new SharedState();

    public Object value;
}
