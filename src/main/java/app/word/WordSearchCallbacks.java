/*
 * Declares no methods; it serves only as a type.
 */
package app.word;

public interface WordSearchCallbacks {
}
