/*
 * A HashMap of string keys to arbitrary values that adds no members.
 */
package app.share;

import java.util.HashMap;

public final class ParamMap extends HashMap<String, Object> {
}
