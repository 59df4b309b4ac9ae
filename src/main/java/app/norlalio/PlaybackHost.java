/*
 * Empty interface with no members to implement.
 */
package app.norlalio;

public interface PlaybackHost {
}
