/*
 * Declares a member-less interface, so implementers need no methods.
 */
package contract;

public interface AlbumContract {
}
