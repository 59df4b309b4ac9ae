package util;

/**
 * The app's emptiness checks (isListEmpty, isBlank, ...) under the name the play-history and
 * listen-word screens use; they are {@link app.util.StringUtil2}'s.
 */
public class EmptyUtils extends app.util.StringUtil2 {
}
